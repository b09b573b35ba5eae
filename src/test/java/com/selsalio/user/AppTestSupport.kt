package com.selsalio.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selsalio.user.api.Api
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.store.SharedPrefs
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiStubServer
import java.time.Duration

/**
 * What the tests share: the stand-in server the app is pointed at, fresh preferences for each
 * test, and waiting for the app's background work.
 */
object AppTestSupport {
    val server: ApiStubServer by lazy {
        ApiStubServer.start(0).also { System.setProperty("api.url", it.url()) }
    }

    /**
     * Call first in each test: starts the server once and gives the app empty preferences.
     */
    fun freshApp() {
        server
        deviceId()
        SharedPrefs.singleton = RuntimeEnvironment.getApplication().getSharedPreferences("mask", Context.MODE_PRIVATE)
        SharedPrefs.instance.clear()
        XQuApplication.isColdStart = true
        // The last accepted click time outlives a test, while each test's clock starts again.
        Class.forName("com.selsalio.user.utils.UIUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0)
    }

    /**
     * A device has an ANDROID_ID; Robolectric's settings have none and do not hand the System
     * table's android_id on to the Secure one, so both get one here.
     */
    fun deviceId() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f3c2a1b9e8d7c6a")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "5f3c2a1b9e8d7c6a")
    }

    /**
     * Signs in through the server with an SMS code and stores the session as the login screen does.
     */
    fun login(phone: String = "13800000000") = runBlocking {
        Api.instance.sendCode(phone, "86", "rand", "ticket")
        val result = Api.instance.phoneLogin(phone, "86", ApiStubServer.lastCode(phone))
        SharedPrefs.instance.sessionKey = result.data.session_key
        UserEntity.instance = result.data.me
        result.data
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets 300 ms of the main looper's clock pass: animations and delayed posts run. */
    fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Runs the main looper until condition holds; the app's requests run on other threads.
     */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /**
     * The user answers the system's latest permission request from activity.
     */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .last { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }.intent
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        idle()
    }

    fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /**
     * The texts a user sees under view, popups over the activity included.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun clickText(root: View, text: String) = tap(find(root) { it is TextView && it.isShown && it.text.toString() == text }!!)

    /**
     * A user's tap: the app drops clicks that come within 200 ms of the last one (on its clock).
     */
    fun tap(view: View) {
        frames()
        view.performClick()
        idle()
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
