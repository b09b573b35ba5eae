/*
 * Shows every package by placing a ProductListFragment in a ParentActivity titled "全部套餐", which is
 * given layout id 0.
 */
package com.selsalio.user.ui

import androidx.databinding.ViewDataBinding

import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.ui.fragment.ProductListFragment

/**
 * 全部套餐
 */
class AllProductActivity : ParentActivity<ViewDataBinding>(0, "全部套餐") {

    override fun renderUI() {
        replace(ProductListFragment())
    }
}
