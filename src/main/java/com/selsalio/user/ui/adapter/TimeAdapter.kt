/*
 * Renders a list of TimeBean entries as single text rows, showing timeStr and marking the chosen
 * slot through the view's selected state.
 */
package com.selsalio.user.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsalio.user.R
import com.selsalio.user.databinding.ItemTimeBinding
import com.selsalio.user.entity.TimeBean

class TimeAdapter : BaseQuickAdapter<TimeBean, BaseViewHolder>(R.layout.item_time) {
    override fun convert(holder: BaseViewHolder, item: TimeBean) {
        // The binding type relies on every row inflating item_time.
        val binding = DataBindingUtil.bind<ItemTimeBinding>(holder.itemView)!!
        binding.executePendingBindings()
        binding.tvTime.text = item.timeStr
        // Set on every bind, to true or false, because a recycled view would otherwise keep the
        // previous row's selection.
        binding.tvTime.isSelected = item.isSelected
    }

}
