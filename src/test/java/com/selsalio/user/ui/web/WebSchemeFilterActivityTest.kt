package com.selsalio.user.ui.web

import android.content.Intent
import android.net.Uri
import com.selsalio.user.AppTestSupport
import com.selsalio.user.XQuApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebSchemeFilterActivityTest {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        // jumpUrl is static and outlives a test, so it is reset here.
        XQuApplication.jumpUrl = ""
    }

    private fun link(url: String) =
        Robolectric.buildActivity(WebSchemeFilterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()

    /** The web shell on its home page, as the web splash opens it. */
    private fun shell() =
        Robolectric.buildActivity(ConsumerWebActivity::class.java, Intent().putExtra("url", "https://h5.app.example")).setup()

    @Test
    fun coldStartOpensTheWebSplashThenTheLink() {
        // isColdStart is not set to false here, so the filter takes the cold path to the splash.
        val filter = link("app://web?url=https://h5.app.example/order?id=1")
        assertEquals(WebSplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(filter.isFinishing)
        // The splash opens the shell on its home page; the shell then loads the waiting link.
        val shell = shell()
        // The shell loads the waiting link rather than its "url" extra.
        assertEquals("https://h5.app.example/order?id=1", shadowOf(shell.get().bindingView.webview).lastLoadedUrl)
        assertEquals("", XQuApplication.jumpUrl)
    }

    @Test
    fun warmStartOpensTheWebLinkInTheShell() {
        XQuApplication.isColdStart = false
        val shell = shell()
        // Paused, so that the resume below is what picks up the link.
        shell.pause()
        app.clearNextStartedActivities() // the shell's notification permission request
        assertTrue(link("app://web?url=https://h5.app.example/order?id=1").isFinishing)
        // On a warm start the filter launches nothing itself.
        assertNull(app.nextStartedActivity)
        shell.resume()
        assertEquals("https://h5.app.example/order?id=1", shadowOf(shell.get().bindingView.webview).lastLoadedUrl)
        assertEquals("", XQuApplication.jumpUrl)

        XQuApplication.jumpUrl = ""
        // With no url parameter, another host or an https scheme, a link sets nothing and starts
        // nothing.
        link("app://web")
        link("app://order?url=https://h5.app.example/x")
        link("https://h5.app.example/web?url=x")
        assertEquals("", XQuApplication.jumpUrl)
        assertNull(app.nextStartedActivity)
    }
}
