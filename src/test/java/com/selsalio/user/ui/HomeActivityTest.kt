/*
 * Tests HomeActivity in a fresh, signed-in app. Tab taps and EventSelectHomeTab switch the
 * ViewPager and recolor the tab labels, the chosen tab survives recreation, two back presses exit,
 * and resume clears a pending hot-patch flag. serverCid reads the test server's /user/me directly,
 * so the push check sees what the app really uploaded. tap lets frames pass first, so the app's
 * click throttle accepts each tap.
 */
package com.selsalio.user.ui

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.hwangjr.rxbus.RxBus
import com.igexin.sdk.PushManager
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.find
import com.selsalio.user.AppTestSupport.idle
import com.selsalio.user.AppTestSupport.latestToast
import com.selsalio.user.AppTestSupport.tap
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.entity.event.EventSelectHomeTab
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.fragment.HomeFragment
import com.selsalio.user.ui.fragment.MineFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Before
    fun setUp() {
        // freshApp must run before login, because login writes the session into the preferences
        // that freshApp clears.
        AppTestSupport.freshApp()
        AppTestSupport.login()
    }

    /** The push id the server holds for the signed-in user (read straight from /user/me). */
    private fun serverCid(): String {
        // The request is sent by hand with its own OkHttpClient, so none of the app's interceptors
        // touches it or its answer.
        val body = "{\"session_key\":\"${SharedPrefs.instance.sessionKey}\"}".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(AppTestSupport.server.url() + "/api/v1/user/me").post(body).build()
        val answer = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        // The server's answer has to go through ApiStubServer.decrypt before it parses as JSON.
        // The id is then read from data.me.getui_cid.
        return JsonParser.parseString(ApiStubServer.decrypt(answer)).asJsonObject
            .getAsJsonObject("data").getAsJsonObject("me").get("getui_cid").asString
    }

    private fun HomeActivity.tab(text: String) =
        find(bindingView.navView) { it is TextView && it.text == text } as TextView

    /** A tap on a tab's label lands on the tab (the label itself is not clickable). */
    private fun HomeActivity.tapTab(text: String) = tap(tab(text).parent as View)

    @Test
    fun navigatorAndTabEventSwitchTabsAndPushIdReachesServer() {
        val app = RuntimeEnvironment.getApplication()
        PushManager.getInstance().initialize(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The id reaches the server only some time after the activity starts, so the test polls
        // the server until it matches the SDK's client id.
        waitUntil { serverCid() == PushManager.getInstance().getClientid(app) }

        home.tapTab("订单")
        // The 订单 tab is page 2. The selected label takes the highlight color while the others turn
        // black, as the event check below also shows.
        assertEquals(2, home.bindingView.viewPager.currentItem)
        assertEquals(Color.parseColor("#46C6A0"), home.tab("订单").currentTextColor)

        // idle() runs any main-looper work the event handling posts before the tab is checked.
        RxBus.get().post(EventSelectHomeTab(1))
        idle()
        assertEquals(1, home.bindingView.viewPager.currentItem)
        assertEquals(Color.parseColor("#46C6A0"), home.tab("技师").currentTextColor)
        assertEquals(Color.BLACK, home.tab("订单").currentTextColor)

        home.tapTab("我的")
        val mine = home.supportFragmentManager.fragments.single { it is MineFragment }
        assertTrue(mine.isResumed && mine.requireView().isShown)
    }

    @Test
    fun tabIsKeptAcrossRecreationAndNavigatorStillSwitchesAfterIt() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().tapTab("订单")
        // recreate destroys the activity and builds a new one. That is why controller.get() is
        // called again afterwards instead of reusing the old instance.
        controller.recreate()
        idle()
        val home = controller.get()
        assertEquals(2, home.bindingView.viewPager.currentItem)
        assertEquals(Color.parseColor("#46C6A0"), home.tab("订单").currentTextColor)
        home.tapTab("首页")
        assertEquals(0, home.bindingView.viewPager.currentItem)
        assertTrue(home.supportFragmentManager.fragments.single { it is HomeFragment }.isResumed)
    }

    @Test
    fun secondBackWithinHalfASecondExits() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A press within 500 ms of opening exits at once, so the first press comes later (on either clock).
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        home.onBackPressed()
        assertEquals("双击退出", latestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun resumeQueriesAPendingHotPatchOnce() {
        SharedPrefs.instance.isHotfixNeed = true
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // setup() alone, from create through resume, clears the flag, so the pending patch is
        // queried within that first resume.
        assertFalse(SharedPrefs.instance.isHotfixNeed)
    }
}
