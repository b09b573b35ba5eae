/*
 * Drives MaskPushIntentService the way the push SDK does. initialize starts the service, and
 * delivering that captured intent stores the client id in SharedPrefs. After that, payload extras
 * are delivered directly: a payload that is not JSON posts nothing. A JSON payload with title and
 * content becomes the only notification, on the message channel.
 */
package com.selsalio.user.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.igexin.sdk.PushManager
import com.selsalio.user.AppTestSupport
import com.selsalio.user.store.SharedPrefs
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
class MaskPushIntentServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppTestSupport.freshApp()

    /** Runs the service the way the push SDK starts it. */
    private fun deliver(intent: Intent) =
        Robolectric.buildService(MaskPushIntentService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun clientIdIsStoredAndPayloadBecomesNotification() {
        PushManager.getInstance().initialize(app)
        // The SDK's initialization shows up here only as a started service. Delivering that same
        // intent is what hands the client id to the app.
        val started = shadowOf(app).nextStartedService
        deliver(started)
        assertEquals(PushManager.getInstance().getClientid(app), SharedPrefs.instance.clientId)
        assertTrue(SharedPrefs.instance.clientId.isNotEmpty())

        // single() below fails if this malformed payload also posted a notification.
        deliver(Intent(app, MaskPushIntentService::class.java).putExtra("payload", "not json"))
        deliver(Intent(app, MaskPushIntentService::class.java).putExtra("payload", """{"title":"订单已接单","content":"技师正在赶来"}"""))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("订单已接单", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("技师正在赶来", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("com.selsalio.user.message", shown.channelId)
    }
}
