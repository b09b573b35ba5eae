/*
 * Shows a paged list whose data comes from the subclass's getApi, with pull-to-refresh and
 * load-more. renderUI binds the views and the adapter, sets this fragment as the refresh delegate
 * and starts a refresh. A refresh sets page to 1 and calls doNet, which checks connectivity, runs
 * getApi on Dispatchers.IO and passes the outcome to handleSuccess or handleError. The page field
 * decides whether a result replaces the list or is appended to it. nextUrl, filled by
 * parseNextUrl, decides whether onLoadMore may ask for another page.
 */
package com.selsalio.user.parent

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.api.Meta
import com.selsalio.user.ui.view.CenterButton
import com.selsalio.user.utils.NetUtil
import com.selsalio.user.utils.setSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 列表抽象化基类，负责统一的列表UI渲染、下拉刷新与分页加载，数据由子类通过 getApi 提供
 */
abstract class CorListFragment<M, VB : ViewDataBinding>(layoutId:Int = R.layout.fragment_list):ParentFragment<VB>(layoutId), BGARefreshLayout.BGARefreshLayoutDelegate, OnLoadMoreListener {
    lateinit var refreshLayout:BGARefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Created on first access, which happens in renderUI, so createAdapter must work by the time
     * the view is rendered.
     */
    val adapter: BaseQuickAdapter<M, *> by lazy { createAdapter() }
    /**
     * Starts at 1 and is reset to 1 on each refresh. For example, a refresh gives 1, two
     * load-mores give 3, and a failure on page 3 moves it back to 2.
     */
    protected var page = 1
    lateinit var centerButton: CenterButton
    var nextUrl: String? = null

    abstract fun createAdapter(): BaseQuickAdapter<M, *>

    /**
     * The delegate is set before onStartRequest because beginRefreshing calls back into
     * onBGARefreshLayoutBeginRefreshing, which starts the request.
     */
    override fun renderUI() {
        refreshLayout = requireView().findViewById(R.id.refreshLayout)
        recyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = getLayoutManager()
        recyclerView.adapter = adapter
        adapter.headerWithEmptyEnable = true
        refreshLayout.setDelegate(this@CorListFragment)
        // requireContext throws when the fragment is detached, so the refresh header and the first
        // request are set up only while it is added.
        if (isAdded) {
            val refreshViewHolder =
                BGANormalRefreshViewHolder(requireContext(), true)
            refreshLayout.setRefreshViewHolder(refreshViewHolder)
            onStartRequest()
        }
    }

    /**
     * Returns a new layout manager for the RecyclerView.
     */
    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    /**
     * 获取列表空白布局
     */
    open fun getEmptyLayout() = R.layout.layout_list_empty

    @Deprecated(
        message = "use BaseQuickAdapter LoadMoreModule", replaceWith = ReplaceWith(expression = "true"),
    )
    /**
     * Returning false keeps the refresh layout's own load-more inactive, so paging goes only
     * through the adapter's load-more module and onLoadMore.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout):Boolean {
        return false
    }

    /**
     * Passing false leaves the module as it is. Passing true makes this fragment the load-more
     * listener and lets load-more fire even when the first page does not fill the screen.
     */
    fun setLoadMoreEnable(enable:Boolean){
        if (enable) {
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.enableLoadMoreEndClick = true
            adapter.loadMoreModule.setOnLoadMoreListener(this)
        }
    }

    open fun onStartRequest() {
        refreshLayout.beginRefreshing()
    }

    /**
     * Runs on Dispatchers.IO inside doNet. Both null and an empty list count as no data, and any
     * thrown Exception is routed to handleError.
     */
    abstract suspend fun getApi(): List<M>?

    protected open fun doNet() {
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed and must not start before the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            var result: List<M>? = null
            try {
                // 0 表示当前无网络连接
                if (NetUtil.getConnectivityStatus(XQuApplication.application) == 0) {
                    // A load-more rolls back and fails like any failed page.
                    if (page > 1) handleError() else showNetworkError()
                    return@launch
                }
                result = withContext(Dispatchers.IO) { getApi() }

            } catch (e: Exception) {
                handleError()
                return@launch
            }
            withContext(Dispatchers.Main) { handleSuccess(result) }

        }
    }

    /**
     * Tapping anywhere on the empty layout starts a new refresh, which resets page to 1 and calls
     * doNet again.
     */
    private fun showNetworkError() {
        adapter.setEmptyView(R.layout.layout_list_empty)
        adapter.emptyLayout?.apply {
            findViewById<TextView>(R.id.tv_empty).text = "网络连接失败\n请重试"
            findViewById<ImageView>(R.id.iv_empty).apply {
                setImageResource(R.drawable.def_net_error)
            }
            setSingleClickListener {
                refreshLayout.beginRefreshing()
            }
        }
        // Only a first page gets here; both indicators are stopped.
        refreshLayout.endRefreshing()
        refreshLayout.endLoadingMore()
    }

    /**
     * On a later page, page is decremented so the next load-more asks for the same page again, for
     * example 3 fails, becomes 2, and the next onLoadMore tries 3 again. On the first page, the
     * spinner is stopped and a retry empty view is shown.
     */
    private fun handleError() {
        if (page > 1) {
            page--
            adapter.loadMoreModule.loadMoreFail()
        } else {
            refreshLayout.endRefreshing()
            adapter.setEmptyView(R.layout.layout_list_empty)
            adapter.emptyLayout?.apply {
                findViewById<TextView>(R.id.tv_empty).text = "加载失败，点击重试"
                setSingleClickListener { refreshLayout.beginRefreshing() }
            }
        }
    }

    /**
     * The first page replaces the adapter data, and null or empty data shows the default empty
     * view. Later pages are appended, and an empty later page calls loadMoreEnd(false), which
     * keeps the end-of-list view visible.
     */
    fun handleSuccess(list: List<M>?) {
        if (page == 1) {
            if (list.isNullOrEmpty()) {
                adapter.setNewInstance(mutableListOf())
                buildEmptyView()
            } else {
                adapter.setNewInstance(list.toMutableList())
            }
            // Only the first page stops the refresh header; later pages end through the load-more
            // module instead.
            refreshLayout.endRefreshing()
        } else {
            if (list.isNullOrEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                adapter.addData(list.toMutableList())
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * 刷新时
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // Clears the cursor on refresh, so paging does not continue past the previous list.
        nextUrl = null
        page = 1
        doNet()
    }

    /**
     * 加载更多时
     */
    override fun onLoadMore() {
        // Load-more is ignored while a pull-to-refresh is running, so page cannot advance during a
        // reload.
        if (refreshLayout.currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING) {
            if (nextUrl.isNullOrEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                // page is advanced before the request so handleSuccess appends the result;
                // handleError undoes it on failure.
                page++
                doNet()
            }
        }
    }


    /**
     * A null meta leaves the previous cursor untouched.
     */
    fun parseNextUrl(meta: Meta?) {
        if (meta != null) {
            // A null or empty next_url on the last page ends paging.
            nextUrl = meta.next_url
        }
    }
    /**
     * 构建空白布局
     * 需要另加自定义空白布局则调用该方法
     */
    open fun buildEmptyView(
        resId: Int = R.drawable.def_loading_error,
        emptyText: CharSequence? = "这里什么都没有",
        btnText: CharSequence? = null,
        listener: View.OnClickListener? = null
    ) {
        adapter.setEmptyView(getEmptyLayout())
        adapter.emptyLayout?.apply {
            findViewById<TextView>(R.id.tv_empty)?.text = emptyText
            findViewById<ImageView>(R.id.iv_empty)?.setImageResource(resId)
            listener?.let {
                findViewById<View>(R.id.btn_empty)?.setOnClickListener(it)
            }

            // btn_empty is read without a null check here, so any layout returned by
            // getEmptyLayout must contain it.
            if (btnText.isNullOrEmpty()) {
                findViewById<Button>(R.id.btn_empty).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btn_empty).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_empty).text = btnText
            }
        }
    }

    /**
     * Inflates a fresh layout_list_empty on each call, using recyclerView only for layout params
     * without attaching it. Passing false removes the empty view.
     */
    open fun showEmptyView(isShow: Boolean, content:CharSequence, imgRes:Int){
         if (isShow) {
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, recyclerView, false)
            adapter.setEmptyView(emptyView)

            val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
            val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)
            tvEmpty.text = content
            ivEmpty.setImageResource(imgRes)

            adapter.setEmptyView(emptyView)
        } else {
            adapter.removeEmptyView()
        }
    }
}
