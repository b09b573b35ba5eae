/*
 * Binds each order row with the technician avatar, cover image, title, creation time, technician
 * name, optional discount, total amount, and a status label with the action buttons that status
 * allows. Amounts arrive in hundredths and are shown with exactly two decimals in the device
 * locale. A row tap opens the order's detail screen by its order_no, because the adapter registers
 * itself as the item click listener in init. Refund state outranks order state when the label is
 * chosen.
 */
package com.selsalio.user.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsalio.user.R
import com.selsalio.user.databinding.ItemOrderBinding
import com.selsalio.user.entity.OrderListEntity
import com.selsalio.user.ui.OrderDetailActivity
import com.selsalio.user.utils.DateUtils
import com.selsalio.user.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class OrderListAdapter(var lifecycleOwner: LifecycleOwner) :
    BaseQuickAdapter<OrderListEntity, BaseViewHolder>(R.layout.item_order), LoadMoreModule,
    OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position)
        OrderDetailActivity.startActivity(context, item.order_no)
    }

    init {
        setOnItemClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OrderListEntity) {
        // Views are recycled, so every text and visibility below must be written on each bind, or
        // the row keeps the previous order's value.
        val binding = DataBindingUtil.bind<ItemOrderBinding>(holder.itemView)!!
        binding.executePendingBindings()
        Glide.with(context).load(item.tech_user.avatar_url).circleCrop()
            .into(binding.ivTechAvatar)
        // CenterCrop runs first, so the 11dp corners are cut on the cropped image, with the same
        // radius on all four corners.
        Glide.with(context).load(item.pic_url).transform(
            CenterCrop(), GranularRoundedCorners(
                UIUtils.dp2px(context, 11f).toFloat(),
                UIUtils.dp2px(context, 11f).toFloat(),
                UIUtils.dp2px(context, 11f).toFloat(),
                UIUtils.dp2px(context, 11f).toFloat()
            )
        ).into(binding.ivServiceName)

        binding.tvServiceName.text = item.title
        binding.tvCreateOrderTime.text =
            "下单时间：" + DateUtils.parseDateTime(item.created_on)
        binding.tvTechName.text = "理疗师：" + item.tech_user.username

        // Both null and 0 hide the saving label and its amount; for example, a discount_price of
        // 250 shows 2.50.
        if (item.discount_price != null && item.discount_price != 0){
            binding.tvAmountSheng.visibility = View.VISIBLE
            binding.tvAmountCoupon.visibility = View.VISIBLE
            // Dividing an integer by 100 leaves at most two decimals, so HALF_UP never actually
            // rounds here; minimumFractionDigits pads 500 to 5.00.
            val discount =
                BigDecimal(item.discount_price).divide(BigDecimal(100))
            val discountFormat = NumberFormat.getNumberInstance(
                Locale.getDefault()
            )
            discountFormat.maximumFractionDigits = 2
            discountFormat.minimumFractionDigits = 2
            discountFormat.roundingMode = RoundingMode.HALF_UP
            val discountText = discountFormat.format(discount)
            binding.tvAmountCoupon.text = discountText
        }else{
            binding.tvAmountSheng.visibility = View.GONE
            binding.tvAmountCoupon.visibility = View.GONE
        }


        // For example, a total_price of 123456 becomes 1234.56 and shows as "¥ 1,234.56" in an
        // English locale, since grouping and decimal marks follow Locale.getDefault().
        val decimal = BigDecimal(item.total_price).divide(BigDecimal(100))
        val decimalFormat = NumberFormat.getNumberInstance(
            Locale.getDefault()
        )
        decimalFormat.maximumFractionDigits = 2
        decimalFormat.minimumFractionDigits = 2
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        val orderAmount = decimalFormat.format(decimal)
        binding.tvOrderAmount.text = "¥ $orderAmount"

        // All four buttons are hidden first, so only the branch below decides which ones a
        // recycled row shows.
        binding.tvOrderClose.visibility = View.GONE
        binding.tvOrderPay.visibility = View.GONE
        binding.tvOrderBuy.visibility = View.GONE
        binding.tvOrderComment.visibility = View.GONE

        // When refund_status is 0 the label comes from status; any other refund_status takes the
        // refund branch and ignores both status and service_status.
        if (item.refund_status == 0){
            if (item.status == 0){
                binding.tvOrderStatus.text = "待支付"
                binding.tvOrderClose.visibility = View.VISIBLE
                binding.tvOrderPay.visibility = View.VISIBLE
                binding.tvOrderComment.text = "立即支付"
            }else if (item.status == 1){
                binding.tvOrderStatus.text = "已删除"
            }else if (item.status == 2){
                // This is the default label for status 2: a service_status matched below replaces
                // it, and an unmatched one keeps it.
                binding.tvOrderStatus.text = "支付成功"
                if (item.service_status == 0){
                    binding.tvOrderStatus.text = "待接单"
                }else if(item.service_status == 1){
                    binding.tvOrderStatus.text = "已接单"
                }else if(item.service_status == 2){
                    binding.tvOrderStatus.text = "已拒绝"
                }else if(item.service_status == 3){
                    binding.tvOrderStatus.text = "已出发"
                }else if(item.service_status == 5){
                    binding.tvOrderStatus.text = "已到达"
                }else if(item.service_status == 6){
                    binding.tvOrderStatus.text = "开始服务"
                }else if(item.service_status == 7){
                    binding.tvOrderStatus.text = "完成服务"
                }
            }else{
                // Any status other than 0, 1 or 2 lands here, and this is the only case that shows
                // the reorder button.
                binding.tvOrderStatus.text = "已取消"
                binding.tvOrderBuy.text = "重新下单"
                binding.tvOrderBuy.visibility = View.VISIBLE
            }
        }else{
            // Each refund_status from 1 to 5 has its own label, and no order buttons show on this
            // path because all of them were hidden above.
            if (item.refund_status == 1){
                binding.tvOrderStatus.text = "退款申请中"
            }else if(item.refund_status == 2){
                binding.tvOrderStatus.text = "退款处理中"
            }else if(item.refund_status == 3){
                binding.tvOrderStatus.text = "已退款"
            }else if(item.refund_status == 4){
                binding.tvOrderStatus.text = "退款已拒绝"
            }else if(item.refund_status == 5){
                binding.tvOrderStatus.text = "退款失败"
            }
        }
    }
}
