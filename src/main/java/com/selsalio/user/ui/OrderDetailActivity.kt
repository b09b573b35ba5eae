/*
 * Shows one order's details, fetched by order number, and lets the user pull down to fetch them
 * again. The order number arrives as an intent extra from the companion launcher and is kept in a
 * field that every fetch reads. renderUI wires up the refresh layout and the scroll listener, then
 * starts the first fetch. Each pull-down calls the same fetch, which ends the refresh animation
 * and, on a good result, rewrites every view from the response.
 */
package com.selsalio.user.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend.launchWithGlobalHandler
import com.selsalio.user.databinding.ActivityOrderDetailBinding
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.utils.DateUtils
import com.selsalio.user.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Acts as its own refresh delegate, so both refresh-layout callbacks land in this class.
 */
class OrderDetailActivity : ParentActivity<ActivityOrderDetailBinding>(R.layout.activity_order_detail, "查看订单"), BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set from the intent before the first fetch; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var order_no: String

    /**
     * Order matters here: the order number must be read before refreshOrderData, which sends it in
     * the request. The !! throws if the extra is missing, and startActivity below always supplies
     * it.
     */
    override fun renderUI() {
        order_no = intent.getStringExtra("order_no")!!
        bindingView.crlRefresh.setDelegate(this)
        val refreshViewHolder =
            BGANormalRefreshViewHolder(this, false)
        bindingView.crlRefresh.setRefreshViewHolder(refreshViewHolder)

        // Pull-down refresh is allowed only while the scroll view sits at its top. Otherwise a
        // downward drag inside scrolled content would start a reload instead of scrolling back up.
        bindingView.nsvOrder.setOnScrollChangeListener { _, _, scrollY, _, _ -> bindingView.crlRefresh.setPullDownRefreshEnable(scrollY == 0) }

        refreshOrderData()
    }

    /**
     * Stops the refresh animation whatever the result. Views change only when isOk() is true, so a
     * result that is not ok leaves the last shown data in place.
     */
    private fun refreshOrderData() {
        lifecycleScope.launchWithGlobalHandler {
            val result = Api.instance.orderDetail(order_no)
            bindingView.crlRefresh.endRefreshing()
            if (result.isOk()) {
                val order = result.data.order
                //订单完成页面
                bindingView.flOrderSuccess.visibility =
                    if (order.service_status == 7) View.VISIBLE else View.GONE
                // The estimate frame needs both service_status 7 and no estimate yet. A finished
                // order that already has an estimate shows only the success frame.
                bindingView.flOrderEstimate.visibility =
                    if (order.service_status == 7 && !order.has_estimate) View.VISIBLE else View.GONE

                //订单进度步骤显示
                bindingView.llStep.visibility = if (order.status == 2) View.VISIBLE else View.GONE
                // Each step icon takes the first color once service_status reaches its threshold
                // (0, 1, 3, 5, 6, 7 for steps 1 to 6) and the second color otherwise. For example,
                // status 4 colors steps 1 to 3 and leaves steps 4 to 6 in the second color.
                bindingView.ivStep1.imageTintList = ColorStateList.valueOf(if(order.service_status>=0) Color.parseColor("#62D7CA") else Color.parseColor("#E9E9E9"))
                bindingView.ivStep2.imageTintList = ColorStateList.valueOf(if(order.service_status>=1) Color.parseColor("#62D7CA") else Color.parseColor("#E9E9E9"))
                bindingView.ivStep3.imageTintList = ColorStateList.valueOf(if(order.service_status>=3) Color.parseColor("#62D7CA") else Color.parseColor("#E9E9E9"))
                bindingView.ivStep4.imageTintList = ColorStateList.valueOf(if(order.service_status>=5) Color.parseColor("#62D7CA") else Color.parseColor("#E9E9E9"))
                bindingView.ivStep5.imageTintList = ColorStateList.valueOf(if(order.service_status>=6) Color.parseColor("#62D7CA") else Color.parseColor("#E9E9E9"))
                bindingView.ivStep6.imageTintList = ColorStateList.valueOf(if(order.service_status>=7) Color.parseColor("#62D7CA") else Color.parseColor("#E9E9E9"))

                // Cleared first because every refresh appends one TextView per status entry.
                // Without this the list would gain a full copy on each pull-down.
                bindingView.llStepInfo.removeAllViews()
                order.service_status_list.forEach { item ->
                    val stepTextView = TextView(bindingView.llStepInfo.context)

                    // Actions 1, 3 and 5 get fixed labels that replace whatever comment the item
                    // carried, and any other action keeps its own comment. The assignment changes
                    // the item itself.
                    item.comment = when (item.action) {
                        1 -> {  "接单时间"
                        }
                        3 -> {  "出发时间"
                        }
                        5 -> {  "到达时间"
                        }
                        else -> {  item.comment
                        }
                    }
                    stepTextView.text = item.comment+ "："+ DateUtils.parseDateOrder(item.created_on)
                    stepTextView.setTextColor(ContextCompat.getColor(stepTextView.context, R.color.black))
                    stepTextView.textSize = 12f
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Left and top margins of 15dp and 5dp, converted to pixels for this screen,
                    // indent each line and space it from the one above.
                    params.setMargins(
                        UIUtils.dp2px(
                            this@OrderDetailActivity, 15f
                        ), UIUtils.dp2px(this@OrderDetailActivity, 5f), 0, 0
                    )
                    stepTextView.layoutParams = params
                    bindingView.llStepInfo.addView(stepTextView)
                }

                bindingView.tvTechName.text = order.tech_user.username
                Glide.with(this@OrderDetailActivity)
                    .load(order.tech_user.avatar_url)
                    .circleCrop()
                    .into(bindingView.ivTechAvatar)
                bindingView.tvContactTech.visibility = View.VISIBLE

                Glide.with(this@OrderDetailActivity)
                    .load(order.pic_url)
                    .transform(RoundedCorners(UIUtils.dp2px(this@OrderDetailActivity, 11f)))
                    .into(bindingView.ivService)
                bindingView.tvServiceName.text = order.title
                // Amounts are divided by 100 before display, so 12345 becomes 123.45.
                val originalPrice =
                    BigDecimal(order.original_price).divide(BigDecimal(100))
                // Uses the device locale with exactly two fraction digits, so grouping and decimal
                // marks follow the locale. In an English locale, 123456 becomes 1,234.56.
                val originalFormat = NumberFormat.getNumberInstance(Locale.getDefault())
                originalFormat.maximumFractionDigits = 2
                originalFormat.minimumFractionDigits = 2
                originalFormat.roundingMode = RoundingMode.HALF_UP
                val originalPriceText = originalFormat.format(originalPrice)
                bindingView.tvServicePrice.text = "¥ $originalPriceText"
                // The service duration is shown with a minutes unit appended.
                bindingView.tvServiceTime.text = order.service_time.toString()+" 分钟"

                // Only the first item's quantity is shown. With no items, the label keeps its
                // previous text.
                order.items.firstOrNull()?.let {
                    bindingView.tvServiceNumber.text = "x "+it.quantity
                }
                // The original-price row reuses the string already formatted for the service
                // price.
                bindingView.tvOriginPrice.text = "¥ $originalPriceText"

                // travel_mode 1 picks the taxi label, and any other value picks the public
                // transport label.
                bindingView.tvTaxiType.text = if(order.travel_mode==1) "技师出行费(出租车/网约车)" else "技师出行费(公共交通)"
                // With no taxi fee, the amount label is left untouched and keeps its layout text
                // or the value from an earlier refresh.
                if(order.taxi_fee!=null){
                    val taxiFee =
                        BigDecimal(order.taxi_fee).divide(
                            BigDecimal(
                                100
                            )
                        )

                    val taxiFormat =
                        NumberFormat.getNumberInstance(Locale.getDefault())
                    taxiFormat.maximumFractionDigits = 2
                    taxiFormat.minimumFractionDigits = 2
                    taxiFormat.roundingMode = RoundingMode.HALF_UP

                    val taxiFeeText = taxiFormat.format(taxiFee)
                    bindingView.tvTaxiAmount.text = "¥ $taxiFeeText"
                }


                // A null or zero discount hides the discount row. Otherwise the row shows the
                // amount with a minus sign, so 500 becomes "- ¥ 5.00".
                if(order.discount_price!=null && order.discount_price!=0){
                    val discountPrice =
                        BigDecimal(order.discount_price).divide(
                            BigDecimal(
                                100
                            )
                        )

                    val discountFormat =
                        NumberFormat.getNumberInstance(Locale.getDefault())
                    discountFormat.maximumFractionDigits = 2
                    discountFormat.minimumFractionDigits = 2
                    discountFormat.roundingMode = RoundingMode.HALF_UP

                    val discountPriceText = discountFormat.format(discountPrice)
                    bindingView.flDiscount.visibility = View.VISIBLE
                    bindingView.tvDiscountPrice.text = "- ¥ $discountPriceText"
                }else{
                    bindingView.flDiscount.visibility = View.GONE
                }


                // Formatted the same way as the other amounts, but taken straight from total_price
                // rather than summed from the rows above.
                val totalPrice =
                    BigDecimal(order.total_price).divide(BigDecimal(100))
                val totalFormat = NumberFormat.getNumberInstance(Locale.getDefault())
                totalFormat.maximumFractionDigits = 2
                totalFormat.minimumFractionDigits = 2
                totalFormat.roundingMode = RoundingMode.HALF_UP
                val totalPriceText = totalFormat.format(totalPrice)

                bindingView.tvTotalPrice.text = "实付款：¥ $totalPriceText"
                bindingView.tvTechUsername.text = "技师姓名：${order.tech_user.username}"
                bindingView.tvAddressUsername.text = "联系人："+ order.address?.user_name
                bindingView.tvAddressPhone.text = "联系电话："+ order.address?.phone
                bindingView.tvBlockTime.text = "服务时间："+ DateUtils.contactTime(order.date_key,order.time_block_f)
                // Only the city is followed by a space; the other address parts are joined
                // directly.
                bindingView.tvAddressDetail.text = "服务地址："+ order.address?.city_name+" "+order.address?.district+order.address?.street+order.address?.location_name+order.address?.detail

                bindingView.tvOrderDesc.text = "备注："+order.comment
                bindingView.tvOrderNo.text = "订单号："+order.order_no
                // Uses parseDateTime, a different DateUtils helper from the parseDateOrder used in
                // the step list.
                bindingView.tvCreatedOn.text = "下单时间："+ DateUtils.parseDateTime(order.created_on)

            }
        }
    }

    /**
     * A pull-down reruns the whole fetch, and refreshOrderData ends the animation once the request
     * returns.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        refreshOrderData()
    }

    /**
     * Returning false tells the layout there is nothing more to load, so load-more never starts.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        return false
    }

    companion object {
        /**
         * Puts the order number under the "order_no" key that renderUI requires before launching
         * the activity from the given context.
         */
        fun startActivity(context: Context, order_no:String) {
            val bundle = Bundle()
                bundle.putString("order_no", order_no)

            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
