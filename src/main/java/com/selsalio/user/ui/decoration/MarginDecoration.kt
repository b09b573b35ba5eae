package com.selsalio.user.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the margins left, top, right and bottom (pixels); the first item also gets
 * firstTop above it and the last one lastBottom below it.
 */
class MarginDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val firstTop: Int = 0,
    private val lastBottom: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(
            left,
            top + if (position == 0) firstTop else 0,
            right,
            bottom + if (position == state.itemCount - 1) lastBottom else 0
        )
    }
}
