/*
 * Shows each UserEntity as a card with its username and avatar, and opens TechHomeActivity with
 * that user's id when a row is tapped. LoadMoreModule lets the owning list page in more entries.
 * Glide loads the avatar center-cropped, with only the top two corners rounded.
 */
package com.selsalio.user.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsalio.user.R
import com.selsalio.user.databinding.ItemTechIndexBinding
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.ui.TechHomeActivity

class TechListIndexAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_tech_index),
    LoadMoreModule {
    init {
        // Set once in init and reads the item by position at click time, so it follows later
        // changes to the data.
        setOnItemClickListener { _, _, position -> TechHomeActivity.startActivity(context, getItem(position).id) }
    }

    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        // The binding type holds only because every row uses item_tech_index.
        val binding = DataBindingUtil.bind<ItemTechIndexBinding>(holder.itemView)!!
        // Flushes any pending binding expressions before the views are set by hand below.
        binding.executePendingBindings()
        binding.tvTechName.text = item.username
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the top edge gets a 12 px curve, applied after CenterCrop has cropped the image.
        Glide.with(context).load(item.avatar_url)
            .transform(
                CenterCrop(),GranularRoundedCorners(12f, 12f, 0f, 0f))
            .into(binding.ivTechAvatar)
    }
}
