/*
 * Inflates the fragment_home layout through ParentFragment and binds nothing, since renderUI is
 * empty.
 */
package com.selsalio.user.ui.fragment

import com.selsalio.user.R
import com.selsalio.user.databinding.FragmentHomeBinding
import com.selsalio.user.parent.ParentFragment

class OrdersFragment :
    ParentFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    override fun renderUI() {
    }
}
