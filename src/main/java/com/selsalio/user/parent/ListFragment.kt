/*
 * Base fragment for a paged list fed by the Observable that subclasses return from getApi.
 * renderUI finds the RecyclerView and refresh layout in the view and starts a refresh. A refresh
 * resets page to 1 and clears nextUrl, a load-more raises page, and both run doNet, which sends
 * the result to handleSuccess or handleError. getApi is called on each fetch after page is set.
 * Load-more fetches again only while nextUrl is non-empty, and this class itself only ever clears
 * it.
 */
package com.selsalio.user.parent

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.autoDispose
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.api.ApiExtend.doInBackground
import com.selsalio.user.utils.NetUtil
import com.selsalio.user.utils.setSingleClickListener
import io.reactivex.rxjava3.core.Observable

/**
 * 列表基类（RxJava 版）：与 CorListFragment 相同的列表、下拉刷新、分页和空白布局，数据由子类通过
 * getApi 返回的 Observable 提供
 */
abstract class ListFragment<M, VB : ViewDataBinding>(layoutId: Int = R.layout.fragment_list) :
    ParentFragment<VB>(layoutId), BGARefreshLayout.BGARefreshLayoutDelegate, OnLoadMoreListener {
    lateinit var refreshLayout: BGARefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Built on first use by createAdapter, so the isLoadMoreEnable setter and renderUI get the
     * same instance.
     */
    val adapter: BaseQuickAdapter<M, *> by lazy { createAdapter() }
    /**
     * At 1 the result replaces the rows; above 1 it is appended.
     */
    protected var page = 1
    var nextUrl: String? = null

    /**
     * Load-more at the end of the list; the adapter must be a LoadMoreModule.
     */
    var isLoadMoreEnable = false
        set(value) {
            field = value
            adapter.loadMoreModule.isEnableLoadMore = value
            if (value) adapter.loadMoreModule.setOnLoadMoreListener(this)
        }

    abstract fun createAdapter(): BaseQuickAdapter<M, *>

    abstract fun getApi(): Observable<List<M>>

    override fun renderUI() {
        refreshLayout = requireView().findViewById(R.id.refreshLayout)
        recyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.headerWithEmptyEnable = true
        refreshLayout.setDelegate(this)
        refreshLayout.setRefreshViewHolder(BGANormalRefreshViewHolder(requireContext(), true))
        // Triggers onBGARefreshLayoutBeginRefreshing, which loads page 1, so the first fetch
        // happens once the view is ready.
        refreshLayout.beginRefreshing()
    }

    private fun doNet() {
        // 0 表示当前无网络连接
        if (NetUtil.getConnectivityStatus(XQuApplication.application) == 0) {
            // A load-more rolls back and fails like any failed page.
            if (page > 1) return handleError()
            // With no network on page 1, the empty view becomes a retry screen; tapping it starts
            // a refresh, which runs doNet again.
            adapter.setEmptyView(R.layout.layout_list_empty)
            adapter.emptyLayout?.apply {
                findViewById<TextView>(R.id.tv_empty).text = "网络连接失败\n请重试"
                findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.def_net_error)
                setSingleClickListener { refreshLayout.beginRefreshing() }
            }
            refreshLayout.endRefreshing()
            refreshLayout.endLoadingMore()
            return
        }
        // The request is disposed at the view's ON_DESTROY, so a late result does not reach a
        // destroyed view.
        getApi().doInBackground()
            .autoDispose(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
            .subscribe({ handleSuccess(it) }, { handleError() })
    }

    private fun handleError() {
        // A failed load-more keeps page at the last loaded one, so the next load-more asks again.
        if (page > 1) {
            page--
            adapter.loadMoreModule.loadMoreFail()
        } else {
            // A failed first page gets a tap-to-retry empty view, which is shown while the adapter
            // holds no rows.
            refreshLayout.endRefreshing()
            adapter.setEmptyView(R.layout.layout_list_empty)
            adapter.emptyLayout?.apply {
                findViewById<TextView>(R.id.tv_empty).text = "加载失败，点击重试"
                setSingleClickListener { refreshLayout.beginRefreshing() }
            }
        }
    }

    private fun handleSuccess(list: List<M>) {
        // For example, with pages 1 and 2 shown, a refresh returns 10 rows: page is 1, so the 10
        // rows replace all earlier ones. On later pages an empty result ends load-more, and
        // because false is passed, the end footer stays visible.
        if (page == 1) {
            adapter.setNewInstance(list.toMutableList())
            if (list.isEmpty()) buildEmptyView()
            refreshLayout.endRefreshing()
        } else if (list.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.addData(list)
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // nextUrl is cleared so the old list's cursor is not used; the new first page must set it
        // again.
        nextUrl = null
        page = 1
        doNet()
    }

    /**
     * Returning false turns off the layout's own load-more; paging runs through the adapter's
     * load-more module instead.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean = false

    override fun onLoadMore() {
        // Ignored while a refresh runs, so the two do not both change page.
        if (refreshLayout.currentRefreshStatus == BGARefreshLayout.RefreshStatus.REFRESHING) return
        if (nextUrl.isNullOrEmpty()) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            // For example, with page 2 shown, page becomes 3 before the request; on failure,
            // handleError sets it back to 2.
            page++
            doNet()
        }
    }

    /**
     * 构建空白布局
     */
    open fun buildEmptyView(
        resId: Int = R.drawable.def_loading_error,
        emptyText: CharSequence? = "这里什么都没有",
        btnText: CharSequence? = null,
        listener: View.OnClickListener? = null
    ) {
        adapter.setEmptyView(R.layout.layout_list_empty)
        adapter.emptyLayout?.apply {
            findViewById<TextView>(R.id.tv_empty)?.text = emptyText
            findViewById<ImageView>(R.id.iv_empty)?.setImageResource(resId)
            listener?.let { findViewById<View>(R.id.btn_empty)?.setOnClickListener(it) }
            // layout_list_empty must contain btn_empty, since this lookup is used without a null
            // check.
            findViewById<Button>(R.id.btn_empty).apply {
                visibility = if (btnText.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = btnText
            }
        }
    }
}
