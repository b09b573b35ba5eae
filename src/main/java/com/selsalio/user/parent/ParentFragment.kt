/*
 * Base fragment that inflates layoutId through the Fragment constructor, binds the resulting view
 * and then calls the subclass renderUI.
 */
package com.selsalio.user.parent

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class ParentFragment<VB : ViewDataBinding>(var layoutId: Int) : Fragment(layoutId) {
    lateinit var bindingView: VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // A failed bind is silently swallowed, leaving bindingView uninitialized while
            // renderUI still runs.
            bindingView = DataBindingUtil.bind<VB>(view)!!
        } catch (e: Exception) {

        }
        renderUI()
    }
    abstract fun renderUI()

    fun setStatusBarInsets(v: View) {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Replaces all paddings with a top inset equal to the system status bar height.
        v.setPadding(0, resources.getDimensionPixelSize(resourceId), 0, 0)
    }
}
