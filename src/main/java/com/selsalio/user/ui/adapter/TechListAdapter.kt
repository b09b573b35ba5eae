/*
 * Binds each technician row with the name, an avatar with rounded top corners, the photo count,
 * badges, distance, score, tag chips, store name and earliest appointment text. A tap opens that
 * technician's home screen by id. Each badge icon shows only when its flag equals 1.
 */
package com.selsalio.user.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsalio.user.R
import com.selsalio.user.databinding.ItemTechBinding
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.ui.TechHomeActivity
import com.selsalio.user.utils.DateUtils

class TechListAdapter :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_tech), LoadMoreModule {

    init {
        setOnItemClickListener { _, _, position -> TechHomeActivity.startActivity(context, getItem(position).id) }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        val binding = DataBindingUtil.bind<ItemTechBinding>(holder.itemView)!!
        binding.executePendingBindings()
        binding.tvTechName.text = item.username
        // The radii are raw pixels: the top-left and top-right corners get 12, the bottom corners
        // stay square, and they are applied after CenterCrop.
        Glide.with(context).load(item.avatar_url)
            .transform(
                CenterCrop(), GranularRoundedCorners(
                    12F, 12F,
                    0F, 0F
                )
            )
            .into(binding.ivTechAvatar)
        // A count of 0 or less hides the badge instead of showing 0.
        if (item.album_number > 0) {
            binding.imgNum.visibility = View.VISIBLE
            binding.imgNum.text = item.album_number.toString()
        } else {
            binding.imgNum.visibility = View.GONE
        }
        // Any taxi_free_policy other than 1 hides the icon.
        binding.ivNoTaxi.visibility = if (item.taxi_free_policy == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvDistance.text = DateUtils.formatDistance(item.distance)
        binding.tvAverageScore.text = DateUtils.formatAverageScore(item.average_score)

        // The tags are cleared first because a recycled row still holds the previous technician's
        // tags, which would otherwise pile up.
        binding.flTags.removeAllViews()
        item.tags.forEach { tag ->
            val tvTag = LayoutInflater.from(context).inflate(R.layout.layout_tag, binding.flTags, false) as TextView
            tvTag.text = tag
            binding.flTags.addView(tvTag)
        }

        // A null store sets null text, which a TextView shows as empty.
        binding.tvStoreName.text = item.store?.short_name

        binding.tvEarliestTime.text = "最早可约 ${item.earliest_appointment}"

        // As with the flags below, only exactly 1 shows the badge; each flag is checked on its
        // own, so several badges can show at once.
        binding.ivKing.visibility = if (item.is_king == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivHot.visibility = if (item.is_hot == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivNew.visibility = if (item.is_new == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivRocket.visibility = if (item.is_rocket == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

}
