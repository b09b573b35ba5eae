/*
 * Placeholder fragment for the "mine" page: it binds its layout and renders nothing.
 */
package com.selsalio.user.ui.fragment

import com.selsalio.user.R
import com.selsalio.user.databinding.FragmentMineBinding
import com.selsalio.user.parent.ParentFragment

class MineFragment : ParentFragment<FragmentMineBinding>(R.layout.fragment_mine) {

    override fun renderUI() {
    }
}
