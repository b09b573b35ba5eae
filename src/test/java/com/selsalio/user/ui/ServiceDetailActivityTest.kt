/*
 * Tests that a signed-in user's service detail page renders the service as HTML in its web view,
 * and that booking returns to the home screen on its second tab. setUp resets the app and signs in
 * before each test. ServiceDetailActivity.launch only records its intent on the shadow
 * application, so the test builds the detail activity from that intent and sees the same extras a
 * real start would carry.
 */
package com.selsalio.user.ui

import android.content.Intent
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.clickText
import com.selsalio.user.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceDetailActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        AppTestSupport.login()
    }

    @Test
    fun showsTheServicesPageAndBuyingSelectsTheTechniciansTab() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ServiceDetailActivity.launch(home, "2")
        val intent: Intent = shadowOf(app).nextStartedActivity
        val detail = Robolectric.buildActivity(ServiceDetailActivity::class.java, intent).setup().get()
        val web = shadowOf(detail.bindingView.wvContent)
        // The HTML arrives after background work, so the test polls until the web view's shadow
        // has recorded a loadData call.
        waitUntil { web.lastLoadData != null }
        val page = web.lastLoadData.data
        assertTrue(page, page.contains("精油SPA") && page.contains("90分钟｜舒缓减压") && page.contains("￥298"))
        assertTrue(page.contains("下单须知") && page.contains("技师出发前可免费取消"))

        clickText(detail.window.decorView, "立即预约")
        assertTrue(detail.isFinishing)
        // Booking finishes the detail page and moves the pager of the same home instance built
        // above to index 1.
        assertEquals(1, home.bindingView.viewPager.currentItem)
    }
}
