/*
 * Layout that reports soft keyboard changes from its own height changes: a shrink in height is
 * taken as the keyboard opening and any other size change as it closing, reported to the optional
 * listener.
 */
package com.selsalio.user.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import timber.log.Timber

/**
 * 检测软键盘的弹起和收缩
 */
class KeyboardLinearLayout: LinearLayout {


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width is ignored; a change with equal height, or the first layout where the old height
        // is 0, falls to the hidden branch.
        if (oldh>h){
            Timber.d("键盘打开")
            //键盘打开
            keyboardChangeListener?.onKeyBoardShow()
        }else{
            Timber.d("键盘收起")
            //键盘收起
            keyboardChangeListener?.onKeyBoardHidden()
        }
    }

    var keyboardChangeListener: KeyboardChangeListener?= null

    interface KeyboardChangeListener{
        fun onKeyBoardShow()
        fun onKeyBoardHidden()
    }


    fun setKeyBoardChangeListener(listener: KeyboardChangeListener?){
        this.keyboardChangeListener = listener
    }

}
