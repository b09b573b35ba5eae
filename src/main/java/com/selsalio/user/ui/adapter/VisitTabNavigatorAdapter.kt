/*
 * Supplies a MagicIndicator CommonNavigator with one text tab per string in data, tied to a
 * ViewPager2. Tapping a tab smooth-scrolls the pager to that page. Tapping the tab that is already
 * current calls the listener from setOnReSelectedListener instead. The indicator line is
 * transparent, so a tab shows selection only by its text color.
 */
package com.selsalio.user.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.viewpager2.widget.ViewPager2
import com.selsalio.user.utils.setSingleClickListener
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class VisitTabNavigatorAdapter(private val data : List<String>,private val pager : ViewPager2): CommonNavigatorAdapter(){
    /**
     * Stays null until setOnReSelectedListener is called, and until then taps on the current tab
     * do nothing.
     */
    private var listener : ((Int) -> Unit)? = null

    override fun getCount(): Int {
        return data.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val pagerTitleView = SimplePagerTitleView(context!!)
        pagerTitleView.setPadding(0,0,0,5)
        pagerTitleView.normalColor = Color.parseColor("#606060")
        pagerTitleView.selectedColor = Color.parseColor("#000000")
        pagerTitleView.text = data[index]
        pagerTitleView.textSize = 14f
        pagerTitleView.typeface = Typeface.DEFAULT
        pagerTitleView.setSingleClickListener {
            // Compares with the pager's live page: with the pager on page 2, a tap on tab 2
            // reports 2 to the listener, and a tap on tab 0 scrolls to page 0.
            if (pager.currentItem == index){
                listener?.invoke(index)
            }else{
                pager.setCurrentItem(index,true)
            }
        }
        return pagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        // With MODE_EXACTLY the line takes the fixed lineWidth set below, 36 dp, not the width of
        // the tab.
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        linePagerIndicator.setColors(Color.TRANSPARENT)
        linePagerIndicator.lineWidth = UIUtil.dip2px(context,36.0).toFloat()
        linePagerIndicator.lineHeight = UIUtil.dip2px(context,4.0).toFloat()
        return linePagerIndicator
    }

    fun setOnReSelectedListener(listener : ((Int) -> Unit)){
        this.listener = listener
    }

    /**
     * Every tab gets the same weight of 1, so when the navigator lays tabs out by weight they
     * share the width equally.
     */
    override fun getTitleWeight(context: Context?, index: Int): Float {
        return 1.0f
    }
}
