/*
 * Button that centers its left compound drawable and its text as one block: when a left drawable
 * is set, onDraw shifts the canvas right before the normal drawing and restores it afterwards.
 */
package com.selsalio.user.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CenterButton : AppCompatButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        if (compoundDrawables[0] != null) {
            val textWidth = paint.measureText(text.toString())
            val drawablePadding: Int = compoundDrawablePadding
            val drawableWidth = compoundDrawables[0].intrinsicWidth
            val bodyWidth: Float = (textWidth + drawableWidth + drawablePadding)
            canvas?.apply {
                save()
            }
            // Shifts by half the free width, e.g. width 200, text 60, drawable 24 and padding 8
            // give a body of 92 and a shift of 54.
            canvas?.translate(((width - bodyWidth) / 2), (0f))
        }
        super.onDraw(canvas)
        if (compoundDrawables[0] != null) canvas?.restore()
    }
}
