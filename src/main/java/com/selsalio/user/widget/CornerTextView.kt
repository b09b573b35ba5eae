/*
 * Clips the text view to a rounded rectangle whose radius is half its height. clipToOutline makes
 * that outline clip the view's drawing, so the background's ends come out as semicircles.
 */
package com.selsalio.user.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button whose background is clipped to fully rounded ends.
 */
class CornerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The height is read each time the outline is asked for. For example, a view 40 px
                // tall gets radius 20, which rounds each end fully.
                outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
            }
        }
        clipToOutline = true
    }
}
