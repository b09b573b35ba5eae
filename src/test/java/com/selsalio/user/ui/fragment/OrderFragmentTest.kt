/*
 * Robolectric tests for the orders tab's status strip and its push-notification banner. setUp
 * signs in, starts the push SDK as consent would and then turns push off, so the banner starts out
 * visible. openOrders reaches the tab by clicking the parent of the 订单 label. The banner's one
 * clickable span turns push on and, when system notifications are off, also opens the notification
 * settings. On each resume the banner's visibility follows notification state, push state and the
 * stored todayDate.
 */
package com.selsalio.user.ui.fragment

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.igexin.sdk.PushManager
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.frames
import com.selsalio.user.AppTestSupport.find
import com.selsalio.user.AppTestSupport.texts
import com.selsalio.user.XQuApplication
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.HomeActivity
import com.selsalio.user.utils.SystemUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class OrderFragmentTest {
    /**
     * A getter, so each use reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        AppTestSupport.login()
        // What consent starts (push registration); push then switched off by the user.
        XQuApplication.initThreadSDK()
        PushManager.getInstance().turnOffPush(app)
    }

    /** Home opened on the orders tab, as a signed-in user reaches it. */
    private fun openOrders(): Pair<ActivityController<HomeActivity>, OrderFragment> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val root = controller.get().window.decorView
        (find(root) { it is TextView && it.text == "订单" }!!.parent as View).performClick()
        // frames() runs before the fragment list is read, so the switch to the orders tab has
        // taken effect.
        frames()
        return controller to controller.get().supportFragmentManager.fragments.filterIsInstance<OrderFragment>().single()
    }

    private fun title(order: OrderFragment, text: String) =
        find(order.bindingView.magicIndicator) { it is TextView && it.text == text } as TextView

    private fun bannerLink(order: OrderFragment): ClickableSpan {
        val text = order.bindingView.tvOpenNotify.text as Spanned
        // single() fails the test if the banner text has no clickable span or more than one, and
        // the span must cover exactly 点击这里.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("点击这里", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        return span
    }

    @Test
    fun statusTabsMoveThePagerAndTheBannerLinkTurnsPushOn() {
        val (_, order) = openOrders()
        // Title order matches pager index, so 进行中 maps to page 2 and 取消/售后 to page 4.
        assertEquals(listOf("全部", "待付款", "进行中", "待评价", "取消/售后"), texts(order.bindingView.magicIndicator))
        title(order, "进行中").performClick()
        frames()
        assertEquals(2, order.bindingView.vpOrder.currentItem)
        // The selected title is opaque black and the others 0xFF606060 grey, so the colour shows
        // which tab the strip treats as current.
        assertEquals(0xFF000000.toInt(), title(order, "进行中").currentTextColor)
        assertEquals(0xFF606060.toInt(), title(order, "全部").currentTextColor)
        // A swipe: the pager moves and the tab strip follows.
        order.bindingView.vpOrder.currentItem = 4
        frames()
        assertEquals(0xFF000000.toInt(), title(order, "取消/售后").currentTextColor)
        assertEquals(0xFF606060.toInt(), title(order, "进行中").currentTextColor)

        assertEquals(View.VISIBLE, order.bindingView.rlOpenNotify.visibility)
        bannerLink(order).onClick(order.bindingView.tvOpenNotify)
        assertTrue(PushManager.getInstance().isPushTurnedOn(app))
        // Notifications were not switched off in this test, so turning push on is enough to hide
        // the banner; compare the next test.
        assertEquals(View.GONE, order.bindingView.rlOpenNotify.visibility)
    }

    @Test
    fun bannerFollowsNotificationsPushAndToday() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Notifications are off before the page opens, so the link must also send the user to the
        // system notification settings.
        notifications.setNotificationsEnabled(false)
        val (controller, order) = openOrders()
        // Notifications off: the link turns push on and opens the notification settings; the banner stays.
        bannerLink(order).onClick(order.bindingView.tvOpenNotify)
        assertTrue(PushManager.getInstance().isPushTurnedOn(app))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(View.VISIBLE, order.bindingView.rlOpenNotify.visibility)

        // Already shown today: hidden although notifications are still off.
        SharedPrefs.instance.todayDate = SystemUtils.getNow()
        // pause then resume re-runs the visibility check that the fragment makes on resume.
        controller.pause().resume()
        assertEquals(View.GONE, order.bindingView.rlOpenNotify.visibility)

        // Another day with notifications and push both on: hidden.
        SharedPrefs.instance.todayDate = "2000-01-01"
        controller.pause().resume()
        assertEquals(View.VISIBLE, order.bindingView.rlOpenNotify.visibility)
        notifications.setNotificationsEnabled(true)
        controller.pause().resume()
        assertEquals(View.GONE, order.bindingView.rlOpenNotify.visibility)
    }
}
