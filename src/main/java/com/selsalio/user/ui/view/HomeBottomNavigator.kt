/*
 * Bottom tab bar built from a data-bound layout: each child of navigationHome acts as one tab. A
 * click either selects a new tab and calls the selection listener or, on the current tab, calls
 * the reselection listener. The selected index is kept in current, and selecting marks the tab
 * view and recolors every TextView inside it. Tab 0 starts selected.
 */
package com.selsalio.user.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.selsalio.user.R
import com.selsalio.user.databinding.LayoutHomeNavigatorBinding

class HomeBottomNavigator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){
    private lateinit var bindingView:LayoutHomeNavigatorBinding
    private var current = 0
    private var listener: ((index: Int) -> Unit)? = null
    private var reSelectListener: ((index: Int) -> Unit)? = null
    init {
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_home_navigator, this, true)

        for (index in 0 until bindingView.navigationHome.childCount) {
            bindingView.navigationHome.getChildAt(index).setOnClickListener {
                // A click on the tab that is already current only fires the reselection callback
                // and leaves the selection as it is.
                if (current == index) {
                    reSelectListener?.invoke(index)
                } else {
                    setCurrent(index)
                    listener?.invoke(index)
                }
                current = index
            }
        }

        setCurrent(0)
    }

    /**
     * Selects the tab at position without notifying listeners.
     */
    fun setCurrent(position: Int) {
        // Position must be a valid child index of navigationHome, because the child found there is
        // used without a null check.
        current = position
        // Clears every tab first so exactly one tab ends up selected.
        for (index in 0 until bindingView.navigationHome.childCount) {
            val childAt = bindingView.navigationHome.getChildAt(index)
            childAt.isSelected = false
            setChildSelected(childAt,false)
        }
        val childAt = bindingView.navigationHome.getChildAt(position)
        childAt.isSelected = true
        setChildSelected(childAt,true)
    }

    /**
     * Walks the view tree depth first and sets the text color of every TextView, the selected
     * color or black; views that are neither groups nor TextViews are left unchanged.
     */
    fun setChildSelected(view: View,isSelected: Boolean){
        if(view is ViewGroup){
            for (index in 0 until view.childCount){
                val childAt = view.getChildAt(index)
                setChildSelected(childAt,isSelected)
            }
        } else if(view is TextView){
            view.setTextColor(Color.parseColor(if(isSelected)"#46C6A0" else "#000000"))
        }
    }

    fun setOnItemSelectedListener(listener: ((index: Int) -> Unit)?) {
        this.listener = listener
    }

    fun setOnItemReselectedListener(listener: ((index: Int) -> Unit)?) {
        this.reSelectListener = listener
    }

    fun hideIndex(){
        bindingView.llIndex.visibility = View.GONE
    }

    // 模拟点击指定位置的标签
    fun performTab(position: Int){
        // Goes through the click handler, so listeners fire just as for a user tap.
        bindingView.navigationHome.getChildAt(position).performClick()
    }
    // 更新底部导航个人界面未读数
    fun setPersonalUnread(count:Int){
        // A count of zero or less hides the badge.
        if (count>0){
            bindingView.personalUnread.visibility = View.VISIBLE
        }else{
            bindingView.personalUnread.visibility = View.GONE
        }
    }
}
