/*
 * Robolectric tests for one order-status list. They cover paging through nextUrl, load-more
 * failures and retries, the no-network empty view, the per-tab empty text, and how
 * OrderListAdapter renders a row. openTab reaches a list through the real home screen and pager,
 * while the other tests host OrderListFragment.newInstance(position) in a bare FragmentActivity.
 * The size checks rely on the stub server serving 10 orders per page and 14 in all on the 全部 tab.
 */
package com.selsalio.user.ui.fragment

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.frames
import com.selsalio.user.AppTestSupport.find
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.entity.OrderListEntity
import com.selsalio.user.ui.HomeActivity
import com.selsalio.user.ui.OrderDetailActivity
import com.selsalio.user.ui.adapter.OrderListAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderListFragmentTest {
    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        AppTestSupport.login()
    }

    /** Home on the orders tab, pager on the given status tab; that tab's list once its first page is in. */
    private fun openTab(home: HomeActivity, tab: Int): OrderListFragment {
        (find(home.window.decorView) { it is TextView && it.text == "订单" }!!.parent as View).performClick()
        frames()
        home.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().single().bindingView.vpOrder.currentItem = tab
        frames()
        // The list for a status is picked by its position argument, which equals its pager index;
        // waiting for data means its first page has loaded.
        val list = home.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>()
            .single { it.requireArguments().getInt("position") == tab }
        waitUntil { list.adapter.data.isNotEmpty() }
        return list
    }

    private fun scrollToEnd(list: OrderListFragment) {
        // Scrolling to the adapter's last position brings the end of the list into view, which
        // starts the next page request.
        list.recyclerView.scrollToPosition(list.adapter.itemCount - 1)
        frames()
    }

    /** Taps the "load more failed" row. */
    private fun retryLoadMore(list: OrderListFragment) =
        (find(list.recyclerView) { it is TextView && it.isShown && it.text == "load more failed" }!!
            .let { v -> generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView } }).performClick()

    /**
     * Pairs of status and refund_status, compared as a list on the 取消/售后 tab.
     */
    private fun statuses(list: OrderListFragment) = list.adapter.data.map { it.status to it.refund_status }

    @Test
    fun allTabPagesTenThenFourAndRowOpensDetail() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val all = openTab(home, 0)
        // Page one holds 10 orders. The first scroll adds the remaining 4, making 14 distinct
        // orders, and the second scroll finds no more, so loading ends.
        assertEquals(10, all.adapter.data.size)
        scrollToEnd(all)
        waitUntil { all.adapter.data.size == 14 }
        assertEquals(14, all.adapter.data.map { it.order_no }.distinct().size)
        scrollToEnd(all)
        waitUntil { all.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }

        all.recyclerView.scrollToPosition(0)
        frames()
        // After scrolling to the top, child 1 is the row for adapter item 1, whose order_no the
        // detail intent must carry.
        all.recyclerView.getChildAt(1).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, started.component!!.className)
        assertEquals(all.adapter.data[1].order_no, started.getStringExtra("order_no"))

        // 取消/售后: cancelled or refunded orders only.
        val after = openTab(home, 4)
        waitUntil { after.adapter.data.size == 4 }
        // Each pair is (status, refund_status): two refunds on status 2 and two plain
        // cancellations with status 3.
        assertEquals(listOf(2 to 1, 2 to 3, 3 to 0, 3 to 0), statuses(after))
    }

    @Test
    fun failedLoadMoreKeepsThePageAndRetriesTheSameLink() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val all = openTab(home, 0)
        // The real next-page link is kept so it can be put back for the retry.
        val next = all.nextUrl!!
        all.nextUrl = "http://127.0.0.1:1/api/v1/order/my?offset=10"  // nothing listens there
        scrollToEnd(all)
        waitUntil { all.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        assertEquals(10, all.adapter.data.size)
        // A failed page keeps the 10 loaded orders and leaves nextUrl unchanged, so a retry asks
        // for the same page again.
        assertEquals("http://127.0.0.1:1/api/v1/order/my?offset=10", all.nextUrl)

        all.nextUrl = next
        retryLoadMore(all)
        waitUntil { all.adapter.data.size == 14 }
        assertEquals(14, all.adapter.data.map { it.order_no }.distinct().size)
    }

    @Test
    fun withoutNetworkTheListOffersARetry() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // With no active network, the list committed next shows the network-failure empty view.
        connectivity.setActiveNetworkInfo(null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = OrderListFragment.newInstance(0)
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, list).commitNow()
        val empty = list.adapter.emptyLayout!!
        assertEquals("网络连接失败\n请重试", empty.findViewById<TextView>(R.id.tv_empty).text.toString())

        // Restoring the saved NetworkInfo and tapping the empty view loads the first page of 10.
        connectivity.setActiveNetworkInfo(network)
        frames()
        empty.performClick()
        waitUntil { list.adapter.data.size == 10 }

        // Losing the network before the next page: load-more fails and can be retried.
        connectivity.setActiveNetworkInfo(null)
        scrollToEnd(list)
        waitUntil { list.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        connectivity.setActiveNetworkInfo(network)
        retryLoadMore(list)
        waitUntil { list.adapter.data.size == 14 }
    }

    @Test
    fun emptyTextFollowsTheTab() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shown = (0..4).map { position ->
            val list = OrderListFragment.newInstance(position)
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, list).commitNow()
            waitUntil { list.adapter.data.isNotEmpty() }
            // buildEmptyView is called after the first page arrives, so the empty layout with this
            // tab's text exists to be read.
            list.buildEmptyView()
            list.adapter.emptyLayout!!.findViewById<TextView>(R.id.tv_empty).text.toString()
        }
        assertEquals(listOf("暂无订单～", "暂无待付款订单～", "暂无进行中订单～", "暂无待评价订单～", "暂无售后订单～"), shown)
    }

    @Test
    fun rowShowsStatusButtonsAndPricesFromCents() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One real order from the stub server serves as the template, and copy changes only the
        // fields under test.
        val base = Api.instance.orderList(null, 20, null).blockingFirst().data.orders.first()
        val rows = OrderListAdapter(host)
        // One holder is rebound for every variant, so a view shown for one status must be hidden
        // again for the next; shown() checks this through visibility.
        val holder = rows.createViewHolder(RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = rows }, 0)
        fun bind(o: OrderListEntity) {
            rows.setList(listOf(o))
            rows.bindViewHolder(holder, 0)
        }
        // Returns text only for VISIBLE views, so hidden buttons drop out of the lists.
        fun shown(id: Int) = holder.getView<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        fun row(status: Int, service: Int = 0, refund: Int = 0) = base.copy(status = status, service_status = service, refund_status = refund)
        fun label(o: OrderListEntity) = bind(o).let { shown(R.id.tv_order_status) }
        fun buttons(o: OrderListEntity) = bind(o).let {
            listOfNotNull(shown(R.id.tv_order_close), shown(R.id.tv_order_pay), shown(R.id.tv_order_buy), shown(R.id.tv_order_comment))
        }

        assertEquals(listOf("取消订单", "立即支付"), buttons(row(0)))
        assertEquals("待支付", label(row(0)))
        assertEquals("已删除", label(row(1)))
        // For status 2 the label follows service_status, one label for each value from 0 to 7.
        assertEquals(listOf("待接单", "已接单", "已拒绝", "已出发", "支付成功", "已到达", "开始服务", "完成服务"),
            (0..7).map { label(row(2, it)) })
        assertEquals(listOf("重新下单"), buttons(row(3)))
        assertEquals("已取消", label(row(3)))
        // refund_status comes first, whatever status says; no buttons then.
        assertEquals(listOf("退款申请中", "退款处理中", "已退款", "退款已拒绝", "退款失败"),
            (1..5).map { label(row(0, refund = it)) })
        assertEquals(emptyList<String>(), buttons(row(0, refund = 1)))

        fun prices(total: Long, discount: Int?) = bind(base.copy(total_price = total, discount_price = discount)).let {
            listOfNotNull(shown(R.id.tv_amount_sheng), shown(R.id.tv_amount_coupon), shown(R.id.tv_order_amount))
        }
        // Prices are in cents: 12345 shows as ¥ 123.45, and with no discount or a zero discount
        // only the amount appears.
        assertEquals(listOf("¥ 123.45"), prices(12345, null))
        assertEquals(listOf("¥ 5.00"), prices(500, 0))
        // A discount of 1250 cents shows the saved prefix and 12.50, and 123456 cents is grouped
        // as 1,234.56.
        assertEquals(listOf("已省 ¥", "12.50", "¥ 1,234.56"), prices(123456, 1250))
    }
}
