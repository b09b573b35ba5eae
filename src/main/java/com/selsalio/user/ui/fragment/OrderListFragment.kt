/*
 * Shows one tab of orders as a paged list built on ListFragment. The tab index read from the
 * arguments chooses both the empty-state text and the arguments sent to Api.instance.orderList.
 * Each response stores its next_url in nextUrl, and the following request passes it.
 */
package com.selsalio.user.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.entity.OrderListEntity
import com.selsalio.user.parent.ListFragment
import com.selsalio.user.ui.adapter.OrderListAdapter
import com.selsalio.user.ui.decoration.MarginDecoration

import io.reactivex.rxjava3.core.Observable

class OrderListFragment : ListFragment<OrderListEntity, ViewDataBinding>() {

    /**
     * 位置
     */
    private val position: Int by lazy {
        // Read once, on first use. requireArguments throws without arguments, so instances must
        // come from newInstance; a missing key gives 0, the all-orders tab.
        requireArguments().getInt("position", 0)
    }

    override fun renderUI() {
        super.renderUI()
        recyclerView.addItemDecoration(MarginDecoration(0, 20, 0, 0, 0, 0))
        isLoadMoreEnable = true
    }

    override fun buildEmptyView(
        @DrawableRes resId: Int,
        emptyText: CharSequence?,
        btnText: CharSequence?,
        listener: View.OnClickListener?
    ) {
        // The passed resId, emptyText and btnText are ignored. The text depends on the tab index,
        // and any index outside 0..4 gives an empty string.
        val tipText = when (position) {
            0 -> "暂无订单～"
            1 -> "暂无待付款订单～"
            2 -> "暂无进行中订单～"
            3 -> "暂无待评价订单～"
            4 -> "暂无售后订单～"
            else -> ""
        }
        super.buildEmptyView(R.mipmap.def_empty, tipText, null, listener)
    }


    override fun onResume() {
        super.onResume()
        // Starts a refresh every time this page resumes, so the list reloads whenever the page
        // comes back.
        refreshLayout.beginRefreshing()
    }

    override fun createAdapter(): BaseQuickAdapter<OrderListEntity, *> {
        return OrderListAdapter(this)
    }

    override fun getApi(): Observable<List<OrderListEntity>> {
        // Tab 0 passes null and 10. Other tabs pass position minus one and 20; for example, tab 2
        // sends 1.
        if (position == 0) {
            return Api.instance
                .orderList(null, 10, nextUrl)
                .map {
                    // nextUrl is set inside map, so it changes only when a response arrives, just
                    // before that page's orders are emitted.
                    nextUrl = it.meta.next_url
                    it.data.orders
                }
        } else {
            return Api.instance
                .orderList(position - 1, 20, nextUrl)
                .map {
                    nextUrl = it.meta.next_url
                    it.data.orders
                }
        }
    }

    companion object {
        fun newInstance(position: Int): OrderListFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = OrderListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
