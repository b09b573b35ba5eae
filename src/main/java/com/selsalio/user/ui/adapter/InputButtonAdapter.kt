/*
 * Shows a list of input action buttons, each an icon and title from an InputButtonEntity, and
 * turns a tap on a row into a call that carries only that row's type code.
 */
package com.selsalio.user.ui.adapter

import android.view.View
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsalio.user.R

class InputButtonAdapter : BaseQuickAdapter<InputButtonAdapter.InputButtonEntity, BaseViewHolder>(
    R.layout.item_input_button
) {
    /**
     * type is the only value a tap reports, so two rows with the same type look the same to the
     * listener.
     */
    data class InputButtonEntity(
        val type: Int,
        @DrawableRes val resId: Int,
        val title: String
    ){
        companion object {
            const val PHOTO = 1
            const val CAMERA = 2
            const val LOCATION = 3
        }
    }

    private var onActionClickListener: OnActionClickListener? = null

    override fun convert(holder: BaseViewHolder, item: InputButtonEntity) {
        holder.setImageResource(R.id.image, item.resId)
        holder.setText(R.id.title, item.title)
    }

    /**
     * The tapped position is looked up as an item when the click happens, and the tap is dropped
     * while onActionClickListener is null.
     */
    init {
        setOnItemClickListener { adapter, view, position ->
            onActionClickListener?.onClick(getItem(position).type)
        }
    }

    interface OnActionClickListener {
        fun onClick(type: Int)
    }
}
