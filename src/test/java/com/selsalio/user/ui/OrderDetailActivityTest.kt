/*
 * Signs in, fetches the order list once through Api, and opens OrderDetailActivity for chosen
 * orders the way a tapped row does. Each open waits until the order number shows, which means the
 * detail has loaded. The helpers read which of the six step icons carry the done tint and the
 * labels of the step rows, and format cents as yuan. Orders are picked by status, service_status,
 * refund_status and has_estimate, so the server's order data must contain the matches used.
 */
package com.selsalio.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.api.Api
import com.selsalio.user.entity.OrderListEntity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {
    private lateinit var orders: List<OrderListEntity>

    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        AppTestSupport.login()
        // A blocking read of the first page of 20, so that orders is filled before any test runs.
        orders = Api.instance.orderList(null, 20, null).blockingFirst().data.orders
    }

    private fun open(order: OrderListEntity): OrderDetailActivity {
        // As a tapped order row starts it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // startActivity only records the intent on the host. That recorded intent is what builds
        // the detail activity.
        OrderDetailActivity.startActivity(host, order.order_no)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { detail.bindingView.tvOrderNo.text.isNotEmpty() }
        return detail
    }

    /**
     * For example, 19800 cents gives ¥ 198.00 and 123456 gives ¥ 1,234.56. Locale.US fixes the
     * comma grouping and the decimal point.
     */
    private fun yuan(cents: Long) = "¥ " + String.format(java.util.Locale.US, "%,.2f", cents / 100.0)

    /** Which of the six steps are tinted as done. */
    private fun tinted(d: OrderDetailActivity) =
        listOf(d.bindingView.ivStep1, d.bindingView.ivStep2, d.bindingView.ivStep3, d.bindingView.ivStep4, d.bindingView.ivStep5, d.bindingView.ivStep6)
            .map { (it as ImageView).imageTintList!!.defaultColor == 0xFF62D7CA.toInt() }

    private fun rows(d: OrderDetailActivity) =
        (0 until d.bindingView.llStepInfo.childCount).map { (d.bindingView.llStepInfo.getChildAt(it) as TextView).text.toString().substringBefore("：") }

    @Test
    fun showsStepsPricesAndAddressAndReloadsOnPull() {
        // 已出发 by public transport with a 20.00 coupon.
        val order = orders.single { it.status == 2 && it.service_status == 3 }
        val d = open(order)
        val b = d.bindingView
        assertEquals(View.VISIBLE, b.llStep.visibility)
        // For this order the first three steps are tinted, and there are three matching time rows.
        assertEquals(listOf(true, true, true, false, false, false), tinted(d))
        assertEquals(listOf("支付时间", "接单时间", "出发时间"), rows(d))
        assertEquals(yuan(order.original_price), b.tvServicePrice.text.toString())
        assertEquals(yuan(order.original_price), b.tvOriginPrice.text.toString())
        assertEquals("技师出行费(公共交通)", b.tvTaxiType.text.toString())
        assertEquals(View.VISIBLE, b.flDiscount.visibility)
        assertEquals("- ¥ 20.00", b.tvDiscountPrice.text.toString())
        // The total is the original price minus the 2000-cent coupon, which matches the - ¥ 20.00
        // row.
        assertEquals("实付款：" + yuan(order.original_price - 2000), b.tvTotalPrice.text.toString())
        assertEquals("服务地址：深圳市 福田区福华三路卓越时代广场A座1203", b.tvAddressDetail.text.toString())
        assertEquals("订单号：" + order.order_no, b.tvOrderNo.text.toString())
        assertEquals("技师姓名：" + order.tech_user.username, b.tvTechUsername.text.toString())

        // The total is cleared first so that waitUntil can tell when the refresh has filled the
        // page again.
        b.tvTotalPrice.text = ""
        b.crlRefresh.beginRefreshing()
        waitUntil { b.tvTotalPrice.text.isNotEmpty() }
        // Once the reload is done, the layout is back to IDLE and the step rows have not been
        // added a second time.
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, b.crlRefresh.currentRefreshStatus)
        assertEquals(listOf("支付时间", "接单时间", "出发时间"), rows(d))
    }

    @Test
    fun panelsStepsAndFeeRowsFollowTheOrder() {
        // 已到达 by taxi, no coupon.
        val arrived = orders.single { it.status == 2 && it.service_status == 5 }
        open(arrived).let { d ->
            assertEquals(listOf(true, true, true, true, false, false), tinted(d))
            assertEquals("技师出行费(出租车/网约车)", d.bindingView.tvTaxiType.text.toString())
            // A taxi order must have a taxi_fee. Its row is formatted the same way as the prices.
            assertEquals(yuan(arrived.taxi_fee!!), d.bindingView.tvTaxiAmount.text.toString())
            assertEquals(View.GONE, d.bindingView.flDiscount.visibility)
            assertEquals(View.GONE, d.bindingView.flOrderSuccess.visibility)
        }
        // Service done and not yet rated: both panels; rated: no rating panel.
        val done = orders.filter { it.service_status == 7 && it.refund_status == 0 }
        // More than one done order may be unrated, so first is used here. Exactly one rated order
        // is expected, so the next case uses single.
        open(done.first { !it.has_estimate }).let { d ->
            assertEquals(List(6) { true }, tinted(d))
            assertEquals(View.VISIBLE, d.bindingView.flOrderSuccess.visibility)
            assertEquals(View.VISIBLE, d.bindingView.flOrderEstimate.visibility)
        }
        open(done.single { it.has_estimate }).let { d ->
            assertEquals(View.VISIBLE, d.bindingView.flOrderSuccess.visibility)
            assertEquals(View.GONE, d.bindingView.flOrderEstimate.visibility)
        }
        // Cancelled: no progress steps.
        open(orders.first { it.status == 3 }).let { d -> assertEquals(View.GONE, d.bindingView.llStep.visibility) }
    }
}
