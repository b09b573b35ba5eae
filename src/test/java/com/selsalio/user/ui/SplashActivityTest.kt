/*
 * Robolectric tests for the splash screen's consent and routing. Accepting consent stores it,
 * fetches config and cities from the stub server, and opens the phone login screen. A signed-in
 * user with consent already stored goes straight to HomeActivity, even when the server is down.
 * Declining twice finishes the splash. Each test starts from freshApp, so it sets any consent and
 * sign-in state in its own body.
 */
package com.selsalio.user.ui

import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.clickText
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.XQuApplication
import com.selsalio.user.helper.AppDatabase
import com.selsalio.user.store.SharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiStubServer
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun acceptedConsentLoadsConfigAndCitiesThenOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        clickText(splash.window.decorView, "同意并接受")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Routing happens after background work, so the queue is polled with peek, which leaves
        // the intent in place for nextStartedActivity to consume in the assertion.
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(UVerifyLoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(SharedPrefs.instance.allowProtocol)
        assertFalse(SharedPrefs.instance.app_in_review)
        // The city table is read through its DAO on the IO dispatcher; a row named 深圳 shows the
        // fetched cities were stored.
        val cities = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).cityDao().getAll() }
        assertTrue(cities.any { it.city_name_zh == "深圳" })
    }

    @Test
    fun signedInUserGoesHome() {
        AppTestSupport.login()
        SharedPrefs.instance.allowProtocol = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInUserGoesHomeWhenTheServerCannotBeReached() {
        AppTestSupport.login()
        SharedPrefs.instance.allowProtocol = true
        // The port is read before stopping, so the finally block can restart the stub server on
        // the same port and leave it reachable for later tests, even when an assertion fails.
        val port = URI(AppTestSupport.server.url()).port
        AppTestSupport.server.stop()
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            waitUntil { app.peekNextStartedActivity() != null }
            assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        } finally {
            ApiStubServer.start(port)
        }
    }

    @Test
    fun decliningTwiceClosesEveryActivity() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        clickText(splash.window.decorView, "暂不同意")
        // The first decline only leads to a second prompt; the splash stays open until 退出应用 is
        // chosen.
        assertFalse(splash.isFinishing)
        clickText(splash.window.decorView, "退出应用")
        assertTrue(splash.isFinishing)
        assertFalse(SharedPrefs.instance.allowProtocol)
    }
}
