/*
 * Checks that the agreement link in the login checkbox's text opens WebActivity. The page must
 * show the link's title in the custom title bar and load its address in the web view. The first
 * LinkUrlSpan in the checkbox's spanned text is clicked directly, and the intent it records on the
 * login activity is used to build the page.
 */
package com.selsalio.user.ui

import android.text.Spanned
import android.widget.TextView
import com.selsalio.user.AppTestSupport
import com.selsalio.user.R
import com.selsalio.user.utils.LinkUrlSpan
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun agreementLinkOnLoginOpensTitledPage() {
        val login = Robolectric.buildActivity(UVerifyLoginActivity::class.java).setup().get()
        val checkbox = login.bindingView.checkbox
        val text = checkbox.text as Spanned
        val agreement = text.getSpans(0, text.length, LinkUrlSpan::class.java).first()
        agreement.onClick(checkbox)
        val started = shadowOf(login).nextStartedActivity

        val page = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        assertEquals("《用户协议》", page.findViewById<TextView>(R.id.customTitle).text.toString())
        assertEquals("https://h5.example/protocol/agreement.html", shadowOf(page.bindingView.webview).lastLoadedUrl)
    }
}
