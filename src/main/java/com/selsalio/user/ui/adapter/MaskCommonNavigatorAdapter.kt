/*
 * Feeds a MagicIndicator CommonNavigator with one scaling title per string in data and one
 * fixed-width line indicator, both in the same accent color. Tapping a title moves the ViewPager2
 * given at construction to that page. Tapping the page that is already showing calls the reselect
 * callback instead.
 */
package com.selsalio.user.ui.adapter

import android.content.Context
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.selsalio.user.ui.view.ScalePagerTitleView
import com.selsalio.user.utils.setSingleClickListener
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MaskCommonNavigatorAdapter(
    private var data: MutableList<String>,
    private var pager: ViewPager2
) : CommonNavigatorAdapter() {

    /**
     * Set by setOnReSelectedListener and null until then; while it is null, a reselect tap does
     * nothing.
     */
    private var listener: ((index: Int) -> Unit)? = null

    override fun getCount(): Int {
        return data.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // The navigator must pass a context, because a null one throws here.
        val pagerTitleView = ScalePagerTitleView(context!!)
        // This horizontal padding is in raw pixels, unlike the indicator sizes below, which are
        // converted from dp.
        pagerTitleView.setPadding(50, 0, 50, 0)
        pagerTitleView.normalColor = Color.WHITE
        pagerTitleView.selectedColor = Color.parseColor("#B47D2B")
        pagerTitleView.text = data[index]
        pagerTitleView.textSize = 18f
        pagerTitleView.setSingleClickListener {
            // Tapping the already selected tab is reported as a reselection
            if (pager.currentItem == index) {
                listener?.invoke(index)
            } else {
                // Passing true asks the pager for a smooth scroll to the tapped page.
                pager.setCurrentItem(index, true)
            }
        }
        return pagerTitleView
    }

    override fun getTitleWeight(context: Context?, index: Int): Float {
        return super.getTitleWeight(context, index)
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth (40dp) instead of matching it to the title
        // width.
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        linePagerIndicator.lineHeight = UIUtil.dip2px(context, 1.5).toFloat()
        linePagerIndicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
        linePagerIndicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
        linePagerIndicator.setColors(Color.parseColor("#B47D2B"))
        return linePagerIndicator
    }

    fun setOnReSelectedListener(listener: (index: Int) -> Unit) {
        this.listener = listener
    }
}
