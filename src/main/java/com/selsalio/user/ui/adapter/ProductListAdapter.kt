/*
 * Binds each service product row with its image, name, price tags, price and an optional VIP
 * price, and opens the service detail screen by product id when a row is tapped. The adapter
 * registers itself as its own item click listener in init. Prices arrive in hundredths and are
 * shown with two decimals in the device locale.
 */
package com.selsalio.user.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsalio.user.R
import com.selsalio.user.databinding.ItemProductBinding
import com.selsalio.user.entity.ProductEntity
import com.selsalio.user.ui.ServiceDetailActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class ProductListAdapter :
    BaseQuickAdapter<ProductEntity, BaseViewHolder>(R.layout.item_product), LoadMoreModule,
    OnItemClickListener {
    init {
        setOnItemClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: ProductEntity) {
        val binding = DataBindingUtil.bind<ItemProductBinding>(holder.itemView)!!
        binding.executePendingBindings()

        // This visibility is overwritten by the second vip_price check below, which also hides a
        // value of 0.
        if (item.vip_price != null) {
            binding.tvVipPrice.visibility = View.VISIBLE
            binding.ivServiceVip.visibility = View.VISIBLE
        } else {
            binding.tvVipPrice.visibility = View.GONE
            binding.ivServiceVip.visibility = View.GONE
        }

        Glide.with(context).load(item.pic_url).into(binding.ivProduct)
        binding.tvServiceName.text = item.service_name
        binding.tvPriceTags.text = item.price_tags

        // For example, a price of 9900 becomes 99 and shows as "¥ 99.00", because
        // minimumFractionDigits forces the two decimals.
        val decimal = BigDecimal(item.price).divide(BigDecimal(100))
        val decimalFormat = NumberFormat.getNumberInstance(
            Locale.getDefault()
        )
        decimalFormat.maximumFractionDigits = 2
        decimalFormat.minimumFractionDigits = 2
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val price = decimalFormat.format(decimal)

        binding.tvPrice.text = "¥ $price"

        // vip_price is compared with a Long, so 0L is the hidden case; for example, 8800 shows
        // "¥88.00", with no space after the sign, unlike the regular price.
        if (item.vip_price != null && item.vip_price != 0L){
            binding.tvVipPrice.visibility = View.VISIBLE
            binding.ivServiceVip.visibility = View.VISIBLE
            val vipDecimal = BigDecimal(item.vip_price).divide(BigDecimal(100))
            val vipDecimalFormat = NumberFormat.getNumberInstance(
                Locale.getDefault()
            )
            vipDecimalFormat.maximumFractionDigits = 2
            vipDecimalFormat.minimumFractionDigits = 2
            vipDecimalFormat.roundingMode = RoundingMode.HALF_UP
            val vipPrice = vipDecimalFormat.format(vipDecimal)
            binding.tvVipPrice.text = "¥$vipPrice"
        }else{
            binding.tvVipPrice.visibility = View.GONE
            binding.ivServiceVip.visibility = View.GONE
        }

    }

    /**
     * This runs for every row tap because the adapter registered itself in init.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ServiceDetailActivity.launch(context, getItem(position).id)
    }
}
