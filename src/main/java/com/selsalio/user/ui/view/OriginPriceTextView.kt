/*
 * Text view that draws a line across its text in the current text color after the normal text
 * drawing, marking the price as struck out.
 */
package com.selsalio.user.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OriginPriceTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val linePaint = Paint()
    init {
        linePaint.apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            strokeWidth = 5f
            textSize = 18f
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        linePaint.color = currentTextColor
        // The line runs from (10, 15) to the text width minus 10 and the measured height minus 15,
        // e.g. text 100 wide in a view 50 high gives (10, 15) to (90, 35).
        canvas?.drawLine(10f, 15f, (paint.measureText(this.text.toString())-10f), (measuredHeight-15).toFloat(), linePaint)
    }
}
