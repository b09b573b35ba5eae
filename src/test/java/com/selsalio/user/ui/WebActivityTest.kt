package com.selsalio.user.ui

import android.text.Spanned
import android.text.SpannedString
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.selsalio.user.AppTestSupport
import com.selsalio.user.R
import com.selsalio.user.utils.LinkUrlSpan
import com.selsalio.user.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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

    @Test
    fun parseUrlSpanTurnsLinksIntoAppLinks() {
        val plain = "我已阅读并同意"
        assertSame(plain, StringUtils.parseUrlSpan(plain))

        val html = HtmlCompat.fromHtml("同意<a href=\"https://a.example/1\">《用户协议》</a>和<a href=\"https://a.example/2\">《隐私政策》</a>", 0)
        val parsed = StringUtils.parseUrlSpan(html) as Spanned
        assertEquals(html.toString(), parsed.toString())
        assertEquals(0, parsed.getSpans(0, parsed.length, URLSpan::class.java).size)
        val links = parsed.getSpans(0, parsed.length, LinkUrlSpan::class.java).sortedBy { parsed.getSpanStart(it) }
        assertEquals(listOf("https://a.example/1" to "《用户协议》", "https://a.example/2" to "《隐私政策》"), links.map { it.url to it.title })
        assertEquals(parsed.toString().indexOf("《隐私政策》"), parsed.getSpanStart(links[1]))

        val noLinks = StringUtils.parseUrlSpan(SpannedString("无链接")) as Spanned
        assertEquals("无链接", noLinks.toString())
        assertTrue(noLinks.getSpans(0, noLinks.length, Any::class.java).isEmpty())
    }
}
