/*
 * Drives the web shell activity from the outside, through its JavaScript bridge, its WebView
 * clients and its permission dialogs, under Robolectric. Each test starts from
 * AppTestSupport.freshApp(), opens the activity with a "url" extra, and gets the bridge object the
 * activity registered on its WebView. Bridge calls go through fromPage, which runs them off the
 * main thread and then idles the main looper so that posted UI work has landed before the asserts.
 * Permission flows keep a fixed order: the explanation dialog tagged TipOpenPermissionsDialog is
 * tapped first, and only then is the system request answered with answerPermissions. The
 * notification permission is asked as the activity opens, so tests that go on to other permissions
 * answer that request first.
 */
package com.selsalio.user.ui.web

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.igexin.sdk.PushManager
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.answerPermissions
import com.selsalio.user.AppTestSupport.clickText
import com.selsalio.user.AppTestSupport.idle
import com.selsalio.user.AppTestSupport.texts
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.viewmodel.LocationViewModel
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ConsumerWebActivityTest {
    /**
     * A getter rather than a stored value, so the application is looked up at each use instead of
     * when the test instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Passed as the "url" extra and expected back as the WebView's first loaded URL.
     */
    private val url = "https://h5.app.example"

    @Before
    fun setUp() = AppTestSupport.freshApp()

    /**
     * setup() runs create, start and resume, so the page load and the notification request have
     * both happened by the time this returns.
     */
    private fun open(): ConsumerWebActivity =
        Robolectric.buildActivity(ConsumerWebActivity::class.java, Intent().putExtra("url", url)).setup().get()

    /**
     * The bridge is looked up by the name the page uses, "android", and cast so that tests can
     * call its methods directly.
     */
    private fun ConsumerWebActivity.bridge() =
        shadowOf(bindingView.webview).getJavascriptInterface("android") as ConsumerWebActivity.WebJavaScript

    /** The page calls the bridge from WebView's own thread, not the main one. */
    private fun <T> fromPage(call: () -> T): T {
        // The thread's lambda cannot return a value, so the result is carried out in this
        // variable.
        var result: T? = null
        // join() blocks until the call has finished, so result is set before it is read; idle()
        // then runs whatever the bridge posted to the main looper.
        thread { result = call() }.join()
        idle()
        // The cast is unchecked because T is erased at run time.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** The permission explanation's button ("去开启" or "暂不开启"). */
    private fun ConsumerWebActivity.tapTip(button: String) {
        // The lookup only succeeds once the dialog has been shown, so callers idle after
        // triggering it; dialog and window are both forced non-null for the same reason.
        val tip = supportFragmentManager.findFragmentByTag("TipOpenPermissionsDialog") as DialogFragment
        clickText(tip.dialog!!.window!!.decorView, button)
    }

    @Test
    fun pageLoadsAndBridgeAnswersThePage() {
        // The web splash has run the SDK init; a shared link's page left install params on the clipboard.
        XQuApplication.initThreadSDK()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "uid=42"))
        val web = open()
        // The "url" extra is loaded as it stands.
        assertEquals(url, shadowOf(web.bindingView.webview).lastLoadedUrl)
        val js = web.bridge()

        assertEquals("42", fromPage { js.getShareTraceUid() })
        val cid = PushManager.getInstance().getClientid(app)
        assertTrue(cid.isNotEmpty())
        // The bridge hands the page the same client id the push SDK reports.
        assertEquals(cid, fromPage { js.syncAppCid() })

        fromPage { js.setStatusBarColor("#336699") }
        // The hex string from the page becomes the window's status bar color.
        assertEquals(Color.parseColor("#336699"), web.window.statusBarColor)
        fromPage { js.toast("已复制") }
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        fromPage { js.openInBrowser("https://example.org/a") }
        // openInBrowser starts an ACTION_VIEW intent whose data is the URL it was given.
        val browser = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.org/a", browser.dataString)
        // A download link goes to another app, and the WebView does not load it too.
        val apk = Uri.parse("https://h5.app.example/app.apk")
        // A main-frame GET with a gesture, built by hand because the test calls the client
        // directly rather than loading a page.
        val request = object : WebResourceRequest {
            override fun getUrl() = apk
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A true return means the WebView does not load the .apk itself; the link is instead
        // started as an activity carrying the same Uri.
        assertTrue(shadowOf(web.bindingView.webview).webViewClient.shouldOverrideUrlLoading(web.bindingView.webview, request))
        assertEquals(apk, shadowOf(web).nextStartedActivity.data)

        // A 4×4 bitmap compressed to PNG in memory; NO_WRAP keeps the Base64 on one line so it can
        // sit inside the JSON string.
        val png = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The action name sits in data.action and the Base64 image in data.data.
        val message = """{"data":{"action":"downloadImg","data":"${Base64.encodeToString(png, Base64.NO_WRAP)}"}}"""
        fromPage { js.postMessage(message) }
        val inserts = shadowOf(app.contentResolver).insertStatements
        // The save happens off the main thread, so the test polls until the insert is recorded.
        waitUntil { inserts.isNotEmpty() }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.single().uri)
        // The image goes into external images under the relative path Pictures/mask.
        assertEquals("Pictures/mask", inserts.single().contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH))

        fromPage { js.back() }
        // back() finishes the activity rather than navigating the WebView.
        assertTrue(web.isFinishing)
    }

    @Test
    fun fileChooserAsksForTheAlbumThenAnswersThePage() {
        val web = open()
        answerPermissions(web, granted = true) // notifications, asked on opening
        val chrome = shadowOf(web.bindingView.webview).webChromeClient
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        // Answers are kept in call order, so answers[i] is the reply to the i-th chooser opened
        // below.
        val answers = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers += it }

        // Declining the explanation answers the page with nothing.
        assertTrue(chrome.onShowFileChooser(web.bindingView.webview, callback, params))
        idle()
        web.tapTip("暂不开启")
        assertEquals(listOf<Array<Uri>?>(null), answers)
        // The stored callback is cleared after it answers, so the next chooser is not held up by a
        // stale one.
        assertNull(web.uploadMessage)

        // Denied by the system: nothing, and the user is told.
        chrome.onShowFileChooser(web.bindingView.webview, callback, params)
        idle()
        web.tapTip("去开启")
        answerPermissions(web, granted = false)
        // The refusal answers the second chooser, again with null.
        assertEquals(2, answers.size)
        assertNull(answers[1])
        // The user is told of the refusal with a toast.
        assertTrue(AppTestSupport.latestToast()!!.isNotEmpty())

        // Granted: the picker opens and its pick reaches the page.
        chrome.onShowFileChooser(web.bindingView.webview, callback, params)
        idle()
        web.tapTip("去开启")
        answerPermissions(web, granted = true)
        val picker = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // A RESULT_OK with data reaches the page as a one-element Uri array.
        shadowOf(web).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(picked, answers[2]!!.single())
        assertNull(web.uploadMessage)
    }

    @Test
    fun disabledNotificationsLeadToTheSettingsPrompt() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With notifications off, opening the activity requests POST_NOTIFICATIONS and nothing
        // else.
        notifications.setNotificationsEnabled(false)
        val web = open()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(web).lastRequestedPermission.requestedPermissions.single())
        answerPermissions(web, granted = false)
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        // The settings button opens the app notification settings for this package and dismisses
        // the prompt.
        prompt.findViewById<TextView>(R.id.tv_go_set).performClick()
        val settings = shadowOf(web).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertFalse(prompt.isShowing)
    }

    @Test
    fun locationPermissionFromThePageThenLocationReachesTheApp() {
        val web = open()
        answerPermissions(web, granted = true) // notifications, asked on opening
        val js = web.bridge()
        // Refused: remembered, and the next ask goes to the app's system settings.
        fromPage { js.goAppSetting() }
        web.tapTip("去开启")
        assertTrue(texts(web.window.decorView).any { it.startsWith("位置权限使用说明") })
        answerPermissions(web, granted = false)
        // A refusal is remembered in SharedPrefs.
        assertTrue(SharedPrefs.instance.refusePermission)
        fromPage { js.goAppSetting() }
        // Once refusal is remembered, goAppSetting skips the dialog and opens the app details
        // settings from the application context.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Granted (asked again, as before any refusal): the page reloads.
        SharedPrefs.instance.refusePermission = false
        fromPage { js.goAppSetting() }
        web.tapTip("去开启")
        answerPermissions(web, granted = true)
        // A grant reloads the page exactly once.
        assertEquals(1, shadowOf(web.bindingView.webview).reloadInvocations)

        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // The GPS provider is enabled, so the requested updates get the simulated fix.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fromPage { js.requestLocation() }
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.5431; longitude = 114.0579 })
        // The fix reaches LocationViewModel asynchronously; a tolerance of 0.01 admits 22.5431 as
        // 22.54 and 114.0579 as 114.06.
        waitUntil { LocationViewModel.latitude.value != null }
        assertEquals(22.54, LocationViewModel.latitude.value!!, 0.01)
        assertEquals(114.06, LocationViewModel.longitude.value!!, 0.01)
    }

    @Test
    fun newerWebBundleIsDownloadedAndUnpacked() {
        val web = open()
        val js = web.bridge()
        // The zip is served by the local test server.
        val server = AppTestSupport.server.url()
        fromPage { js.syncAppUpdate("81", "$server/web/bundle/81.zip") }
        // Both conditions are awaited because the download and unpacking run off the main thread:
        // the version is stored as 81, and the cached 81.zip is deleted.
        waitUntil { SharedPrefs.instance.webAppVersion == 81 && !File(app.cacheDir, "81.zip").exists() }
        // The archive is unpacked into filesDir under a folder named for the version.
        assertTrue(File(app.filesDir, "81/dist/index.html").readText().contains("web bundle 81"))
    }
}

