/*
 * Lists ProductEntity items from Api.instance.serviceSearch in a ListFragment, with load-more
 * enabled, a fixed empty state and ProductListAdapter rows. Unlike the order lists, it passes no
 * paging state to the request.
 */
package com.selsalio.user.ui.fragment

import android.view.View

import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.entity.ProductEntity
import com.selsalio.user.parent.ListFragment
import com.selsalio.user.ui.adapter.ProductListAdapter
import com.selsalio.user.ui.decoration.MarginDecoration

import io.reactivex.rxjava3.core.Observable

class ProductListFragment : ListFragment<ProductEntity, ViewDataBinding>() {

    override fun renderUI() {
        super.renderUI()
        recyclerView.addItemDecoration(MarginDecoration(0, 30, 0, 0, 0, 0))
        isLoadMoreEnable = true
    }

    override fun buildEmptyView(
        @DrawableRes resId: Int,
        emptyText: CharSequence?, btnText: CharSequence?, listener: View.OnClickListener?
    ) {
        // Ignores the given icon, text and button text, and always shows the def_empty image and a
        // fixed message with no button.
        super.buildEmptyView(R.mipmap.def_empty, "暂无套餐", null, listener)
    }


    override fun createAdapter(): BaseQuickAdapter<ProductEntity, *> {
        return ProductListAdapter()
    }

    override fun getApi(): Observable<List<ProductEntity>> {
        // Unwraps the response's data field into the list ListFragment expects; nextUrl is neither
        // read nor set here.
        return Api.instance.serviceSearch()
            .map {
                it.data
            }
    }
}
