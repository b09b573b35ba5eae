/*
 * Checks the one-click sign-in activity only through the events it posts on RxBus: success carries
 * a token, while back, failure and a cancel code each end it. An Events subscriber is registered
 * before each test and unregistered after, because RxBus is a shared singleton that would
 * otherwise keep delivering events to it. The last test opens the sign-in from the web shell's
 * bridge and follows the session key back into the page.
 */
package com.selsalio.user.ui.web

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.entity.event.EventLoginCancel
import com.selsalio.user.entity.event.EventLoginSuccess
import com.selsalio.user.store.SharedPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UMLoginActivityTest {
    /** What the one-click sign-in posts on RxBus. */
    class Events {
        /**
         * Both event types go into one list in arrival order, so tests can assert a single event
         * or filter by type.
         */
        val got = mutableListOf<Any>()
        @Subscribe fun success(e: EventLoginSuccess) { got += e }
        @Subscribe fun cancel(e: EventLoginCancel) { got += e }
    }

    private val events = Events()

    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        RxBus.get().register(events)
    }

    @After
    fun tearDown() = RxBus.get().unregister(events)

    @Test
    fun loginPagePostsTokenAndFinishes() {
        // Full setup starts the token request, and the token arrives asynchronously, hence the
        // wait.
        val controller = Robolectric.buildActivity(UMLoginActivity::class.java).setup()
        waitUntil { events.got.isNotEmpty() }
        val token = (events.got.single() as EventLoginSuccess).token
        assertTrue(token.isNotEmpty())
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun backOnLoginPagePostsCancel() {
        // The activity is only created, not started or resumed.
        val activity = Robolectric.buildActivity(UMLoginActivity::class.java).create().get()
        activity.onBackPressed()
        AppTestSupport.idle()
        assertTrue(events.got.contains(EventLoginCancel(-1)))
    }

    @Test
    fun failedTokenClosesThePageWithOneCancel() {
        // Each failure code is paired with the cancel code expected for it: "700000" gives -1 and
        // "600011" gives -2.
        for ((code, cancel) in listOf("700000" to -1, "600011" to -2)) {
            val activity = Robolectric.buildActivity(UMLoginActivity::class.java).create().get()
            // Cleared after create, so only events from onTokenFailed are counted.
            events.got.clear()
            activity.mTokenListener.onTokenFailed("""{"code":"$code"}""")
            AppTestSupport.idle()
            // Exactly one cancel per failure, with no duplicates.
            assertEquals(listOf(EventLoginCancel(cancel)), events.got.filterIsInstance<EventLoginCancel>())
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun webShellOneClickLoginSignsInAndTellsThePage() {
        val web = Robolectric.buildActivity(
            ConsumerWebActivity::class.java,
            android.content.Intent().putExtra("url", "https://h5.app.example")
        ).setup().get()
        val bridge = shadowOf(web.bindingView.webview).getJavascriptInterface("android") as ConsumerWebActivity.WebJavaScript
        // Called straight from the test thread; the session key is stored asynchronously, hence
        // the wait.
        bridge.oneKeyLogin()
        waitUntil { SharedPrefs.instance.sessionKey.isNotEmpty() }
        val token = (events.got.single() as EventLoginSuccess).token
        assertTrue(token.isNotEmpty())
        assertTrue(UserEntity.instance.id.isNotEmpty())
        waitUntil { shadowOf(web.bindingView.webview).lastEvaluatedJavascript.startsWith("javascript:loginSuccess") }
        // The page is told through a javascript: call that carries the stored session key.
        assertEquals("javascript:loginSuccess('${SharedPrefs.instance.sessionKey}')", shadowOf(web.bindingView.webview).lastEvaluatedJavascript)
    }
}
