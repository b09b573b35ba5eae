/*
 * Builds a fresh CaptchaActivity for each case and checks that it loads the captcha page. It then
 * calls the JavaScript interface registered as android directly, as the page would. A solved
 * captcha returns RESULT_OK with ticket and randstr extras, v1Login returns result code 99, and a
 * cancel returns RESULT_CANCELED.
 */
package com.selsalio.user.ui

import android.app.Activity
import com.selsalio.user.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptchaActivityTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    private fun page(): Pair<CaptchaActivity, CaptchaActivity.WebJavaScript> {
        val activity = Robolectric.buildActivity(CaptchaActivity::class.java).setup().get()
        val webView = shadowOf(activity.bindingView.webview)
        assertEquals("https://h5.app.example/captcha2.html", webView.lastLoadedUrl)
        // The shadow WebView keeps interfaces by the name they were added under. This cast fails
        // if something of another type is registered as android.
        return activity to webView.getJavascriptInterface("android") as CaptchaActivity.WebJavaScript
    }

    @Test
    fun bridgeAnswersTicketOldLoginOrCancel() {
        val (solved, solvedPage) = page()
        solvedPage.getCaptchaData("rand", "ticket-1")
        assertTrue(solved.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(solved).resultCode)
        assertEquals("ticket-1", shadowOf(solved).resultIntent.getStringExtra("ticket"))
        assertEquals("rand", shadowOf(solved).resultIntent.getStringExtra("randstr"))

        // For this path only the result code is checked, not whether the activity is finishing.
        val (old, oldPage) = page()
        oldPage.v1Login()
        assertEquals(99, shadowOf(old).resultCode)

        val (cancelled, cancelledPage) = page()
        cancelledPage.cancelCaptcha()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }
}
