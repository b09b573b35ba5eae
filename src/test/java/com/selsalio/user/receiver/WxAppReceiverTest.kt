/*
 * Clears PayViewModel.wxApi, then sends the refresh broadcast and checks that handling it sets
 * wxApi again. idle() runs the main looper so that the broadcast has been delivered to the
 * receiver before the check.
 */
package com.selsalio.user.receiver

import android.content.Intent
import com.selsalio.user.AppTestSupport
import com.selsalio.user.viewmodel.PayViewModel
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WxAppReceiverTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun wechatRefreshBroadcastRegistersTheApp() {
        PayViewModel.wxApi = null
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        AppTestSupport.idle()
        assertNotNull(PayViewModel.wxApi)
    }
}
