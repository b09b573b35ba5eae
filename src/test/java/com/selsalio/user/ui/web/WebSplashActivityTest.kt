/*
 * Follows the web splash through consent: tapping agree stores allowProtocol and runs the push SDK
 * init, and then, after a delay, the web shell is opened with the home URL. The home URL is saved
 * to SharedPrefs, the cold-start flag is cleared and the splash finishes.
 */
package com.selsalio.user.ui.web

import android.os.Looper
import com.igexin.sdk.PushManager
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.clickText
import com.selsalio.user.XQuApplication
import com.selsalio.user.store.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebSplashActivityTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun consentThenSdkInitThenTheWebShellOpens() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(WebSplashActivity::class.java).setup().get()
        clickText(splash.window.decorView, "同意并接受")
        assertTrue(SharedPrefs.instance.allowProtocol)
        assertTrue(PushManager.getInstance().getClientid(app).isNotEmpty())
        // Nothing is started right after consent; the shell waits for the delay.
        assertNull(shadowOf(app).peekNextStartedActivity())

        // Advancing the main looper by 1500 ms is enough for the delayed start to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val web = shadowOf(app).nextStartedActivity
        assertEquals(ConsumerWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.app.example", web.getStringExtra("url"))
        assertEquals("https://h5.app.example", SharedPrefs.instance.webUrl)
        assertFalse(XQuApplication.isColdStart)
        assertTrue(splash.isFinishing)
    }
}
