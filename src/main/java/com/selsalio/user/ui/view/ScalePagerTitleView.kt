/*
 * Tab title that keeps the parent's selection handling and adds a size change: both axes go to 1
 * when selected and to MIN_SCALE when deselected.
 */
package com.selsalio.user.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab title shown at full size while selected and at MIN_SCALE otherwise.
 */
class ScalePagerTitleView(context: Context) : SimplePagerTitleView(context) {
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scale(1f)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scale(MIN_SCALE)
    }

    private fun scale(value: Float) {
        // Scaling is drawn around the pivot, which is the center by default, and does not change
        // the view's layout size.
        scaleX = value
        scaleY = value
    }

    companion object {
        private const val MIN_SCALE = 0.8f
    }
}
