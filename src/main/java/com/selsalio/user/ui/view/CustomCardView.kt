/*
 * Card view whose four corners can each have their own radius: the constructor reads the radii
 * from attributes into one array and turns off the card's own rounding, and onDraw clips the
 * canvas to a rounded rectangle built from that array before the normal drawing.
 */
package com.selsalio.user.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.selsalio.user.R

class CustomCardView : CardView {

    private var path = Path()
    private var rectF = RectF()
    private var rect = Rect()

    private var leftTopRadius = 0f
    private var rightTopRadius = 0f
    private var leftBottomRadius = 0f
    private var rightBottomRadius = 0f

    private var newRadius: FloatArray? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    @SuppressLint("Recycle")
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        // Zero card radius so only the clip path below shapes the corners.
        radius = 0f
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomCardView)
        leftTopRadius = typedArray.getDimension(R.styleable.CustomCardView_left_top_radius, 0f)
        rightTopRadius =
            typedArray.getDimension(R.styleable.CustomCardView_right_top_radius, 0f)
        leftBottomRadius =
            typedArray.getDimension(R.styleable.CustomCardView_left_bottom_radius, 0f)
        rightBottomRadius =
            typedArray.getDimension(R.styleable.CustomCardView_right_bottom_radius, 0f)
        // Replaces the card background with an empty ColorDrawable.
        background = ColorDrawable()
        // Path.addRoundRect expects x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each radius is repeated for both axes.
        newRadius = floatArrayOf(
            leftTopRadius, leftTopRadius,
            rightTopRadius, rightTopRadius,
            rightBottomRadius, rightBottomRadius,
            leftBottomRadius, leftBottomRadius
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        path = Path()
        rect = Rect()

        getDrawingRect(rect)
        rectF = RectF(rect)

        // The clip uses the view's drawing rect, so it follows the current size and scroll;
        // newRadius is set before any draw because every constructor delegates to the
        // three-argument one.
        path.addRoundRect(rectF, newRadius!!, Path.Direction.CW)
        canvas?.clipPath(path)

        super.onDraw(canvas)
    }
}
