/*
 * Hosts the app's main web page in a WebView and gives it a JavaScript bridge named android.
 * Through the bridge the page drives native features: one-click sign-in, location, notifications,
 * sharing, opening other apps and links, saving images and fetching web bundles. renderUI sets up
 * the WebView, loads the url extra, asks for the notification permission and registers the
 * launcher used after the location settings screen. Results go back to the page through
 * evaluateJavascript calls such as loginSuccess and syncAppVersion. Bridge methods arrive off the
 * main thread, so most hand their work to runOnUiThread.
 */
package com.selsalio.user.ui.web

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import autodispose2.androidx.lifecycle.autoDispose

import cn.net.shoot.sharetracesdk.ShareTrace

import com.bumptech.glide.Glide
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend
import com.selsalio.user.api.ApiExtend.doInBackground
import com.selsalio.user.config.AuthPageConfig
import com.selsalio.user.config.BaseUIConfig
import com.selsalio.user.databinding.ActivityWebBinding
import com.selsalio.user.helper.ApkMD5Helper
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.entity.event.EventLoginSuccess
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.dialog.Loading
import com.selsalio.user.ui.dialog.TipOpenPermissionsDialog
import com.selsalio.user.utils.ImageUtils
import com.selsalio.user.utils.SystemUtils
import com.selsalio.user.utils.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureConfig
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.igexin.sdk.PushManager
import com.taobao.sophix.SophixManager
import com.umeng.umverify.UMVerifyHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.InputStream
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

/**
 * The web shell's earlier name, kept for its callers.
 */
typealias WebViewActivity = ConsumerWebActivity

/**
 * The clients and the bridge are inner classes, so they can reach bindingView, uploadMessage and
 * mAcResult of this activity.
 */
class ConsumerWebActivity : ParentActivity<ActivityWebBinding>(R.layout.activity_web) {
    /**
     * Read on first use in renderUI; starting the activity without a url extra makes that read
     * throw.
     */
    private val url: String by lazy { intent.getStringExtra("url")!! }

    /**
     * Assigned in renderUI and launched by goAppSetting to open location settings. Whatever that
     * screen returns, renderUiLocation runs only if a location permission is held afterwards.
     */
    private lateinit var mAcResult: ActivityResultLauncher<Intent>

    /**
     * The page's pending chooser callback. It must be answered once, here in onActivityResult, and
     * then cleared, or the page's file input keeps waiting.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Request code of the chooser activity; onActivityResult matches on it.
     */
    val FILE_CHOOSER_RESULT_CODE = 1

    /**
     * True for debuggable builds. It gates WebView remote debugging and the console script added
     * in onPageFinished.
     */
    private val isDebuggable: Boolean
        get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    companion object {
        fun openUrl(context: Context, url: String) {
            Intent(context, ConsumerWebActivity::class.java).run {
                putExtra("url", url)
                context.startActivity(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the patch query runs, so a query that throws is logged and
        // not repeated on every later resume.
        if (SharedPrefs.instance.isHotfixNeed) {
            try {
                SharedPrefs.instance.isHotfixNeed = false
                SophixManager.getInstance().queryAndLoadNewPatch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A deep link opened while the shell was in the background waits in jumpUrl.
        if (XQuApplication.jumpUrl.isNotEmpty()) {
            bindingView.webview.loadUrl(XQuApplication.jumpUrl)
            // Cleared after loading so the same link is not loaded again on the next resume.
            XQuApplication.jumpUrl = ""
        }
    }

    override fun renderUI() {
        val clientId = PushManager.getInstance().getClientid(this)
        Log.i("======", "renderUI: ${clientId}")

        // An empty push id leaves the stored one in place; syncAppCid hands the stored id to the
        // page.
        if (clientId.isNotEmpty()) {
            SharedPrefs.instance.clientId = clientId
        }

        bindingView.webview.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //设置https页面加载http图片
        bindingView.webview.settings.javaScriptEnabled = true
        bindingView.webview.settings.allowFileAccess = true

        Log.i("======", "cacheMode: " + bindingView.webview.settings.cacheMode)

        WebView.setWebContentsDebuggingEnabled(isDebuggable)

        bindingView.webview.settings.allowFileAccessFromFileURLs = true
        bindingView.webview.settings.setBuiltInZoomControls(false)

        // LocalStorage存储
        bindingView.webview.settings.domStorageEnabled = true
        bindingView.webview.settings.databaseEnabled = true
        // Page scripts reach this object as window.android; only its methods marked
        // @JavascriptInterface are callable from them.
        bindingView.webview.addJavascriptInterface(WebJavaScript(), "android")
        //设置事件的监听
        bindingView.webview.webViewClient = MyWebViewClient()
        //设置加载进度的监听
        bindingView.webview.webChromeClient = MyWebChromeClient()

        this@ConsumerWebActivity.setStatusBarColor("#000000")
        this@ConsumerWebActivity.setAndroidNativeLightStatusBar(false)

        // The page starts loading before the notification permission prompt below appears.
        bindingView.webview.loadUrl(url)
        // 注册成功安装事件监听器
        ShareTrace.getInstallTrace(ShareTraceInstallCallback())

        // Request code 1 sends the answer to onRequestPermissionsResult, which checks
        // notifications whatever was granted, so a refusal can still lead to the settings dialog.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.POST_NOTIFICATIONS,
            ),
            1
        )

        mAcResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (XXPermissions.isGranted(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) || XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    lifecycleScope.launch {
                        renderUiLocation(this@ConsumerWebActivity)
                    }
                }
            }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1, the request from renderUI, is handled; the system is asked directly instead
        // of grantResults being read.
        when (requestCode) {
            1 -> {
                checkNotificationEnabled()
            }
        }
    }

    /**
     * Reads the app-wide notification switch from system settings.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }


    /**
     * 跳转系统通知设置页面引导用户开启
     */
    private fun checkNotificationEnabled() {
        if (!isNotificationEnabled(this)) {
            goSetting()
        }
    }

    private fun goSetting() {
        // The custom layout goes into the window after show, replacing the builder's content;
        // findViewById on the dialog then finds tv_go_set and tv_cancel in it.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_go_setting, null,false)
        val dialog = AlertDialog.Builder(this).create()
        // Back and outside taps do not close it, so one of the two buttons must be used.
        dialog.setCancelable(false)
        dialog.show()
        dialog.window!!.setContentView(dialogView)
        dialog.findViewById<View>(R.id.tv_go_set).setOnClickListener {
            //跳转系统设置页面
            val intent = Intent()
            // Android O and later use the public action and package extra. Lollipop through N use
            // the same action string with app_package and app_uid. Older versions open the app
            // details screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    }


    override fun onBackPressed() {
        if (bindingView.webview.canGoBack()) {
            bindingView.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Answers the page's chooser: a picked item goes back as a one-element array, and a cancel
        // or empty result as null, so the input is released either way. uploadMessage is cleared
        // afterwards.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessage == null) return
            val result = if (resultCode == RESULT_OK && data != null) data.data else null
            if (result == null) {
                uploadMessage?.onReceiveValue(null)
            } else {
                uploadMessage?.onReceiveValue(arrayOf(result))
            }
            uploadMessage = null
        } else if (requestCode == PictureConfig.REQUEST_GO_SETTING) {
            // On return from the settings screen opened under PictureConfig's request code, the
            // page reloads with the current millisecond time in the query, so each reload asks for
            // a new url.
            bindingView.webview.loadUrl("https://h5.app-host.example/?time=" + System.currentTimeMillis())
        }
    }


    /**
     * Passes errors and requests on to the defaults and only changes link routing, certificate
     * errors and debug loading.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * http and https links load in the WebView unless their lowercased text contains .apk.
         * Those links, and links of any other scheme such as tel: or market:, go to the system as
         * ACTION_VIEW. True is returned for all of them, so the WebView does not load them even
         * when no app opened the link. For example, an https link ending in .APK is handed off.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Log.i("=====>", "shouldOverrideUrlLoading: ${request.url}")
            if (request.url.toString().startsWith("http:")) {
                if (!request.url.toString().lowercase(Locale.getDefault()).contains(".apk")) {
                    return false
                }
            }
            if (request.url.toString().startsWith("https:")) {
                if (!request.url.toString().lowercase(Locale.getDefault()).contains(".apk")) {
                    return false
                }
            }

            try {
                val intent: Intent = Intent(
                    Intent.ACTION_VIEW,
                    request.url
                )
                this@ConsumerWebActivity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling stops the load on any certificate error.
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Non-debuggable builds stop here; debuggable builds inject a console script after
            // every page load.
            if (!isDebuggable) {
                return
            }
            bindingView.webview.evaluateJavascript("""
    (function() {
        var script = document.createElement('script');
        script.src = 'https://cdn.jsdelivr.net/npm/vconsole@3.15.0/dist/vconsole.min.js';
        script.onload = function() {
            var vConsole = new VConsole();
        };
        document.body.appendChild(script);
    })();
""".trimIndent(), null)
        }
    }


    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Hidden at 100 and not shown again for later pages.
            if (newProgress == 100) {
                bindingView.progress.visibility = View.GONE
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // 确保没有对未完成的文件选择请求进行挂起
            ClearUploadMessage(this@ConsumerWebActivity)()

            // 设置新的请求回调
            uploadMessage = filePathCallback

            // createIntent builds a picker from the page's accepted types. It starts at once when
            // the read permission is held; otherwise XXPermissions asks first, and the intent is
            // passed to its callback.
            val intent = fileChooserParams.createIntent()

            try {
                // 检查是否已经拥有所需权限
                if (hasPermissions()) {
                    startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)
                } else {
                    // 权限请求代码
                    XXPermissions.with(this@ConsumerWebActivity)
                        .permission(getRequiredPermissions())
                        .interceptor(ShowFileChooserInterceptor(this@ConsumerWebActivity))
                        .request(FileChooserPermissionCallback(this@ConsumerWebActivity, intent))
                }
                // True tells the WebView the request is taken, so uploadMessage must be answered
                // later.
                return true
            } catch (e: ActivityNotFoundException) {
                uploadMessage = null
                Toast.makeText(
                    this@ConsumerWebActivity,
                    "Cannot open file chooser",
                    Toast.LENGTH_SHORT
                ).show()
                // No activity could pick files, so the callback is dropped and false is returned.
                return false
            }
        }


        private fun hasPermissions(): Boolean {
            return getRequiredPermissions().all {
                ContextCompat.checkSelfPermission(
                    this@ConsumerWebActivity,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        private fun getRequiredPermissions(): Array<String> {
            // Android 13 and later read images with READ_MEDIA_IMAGES; older versions use
            // READ_EXTERNAL_STORAGE.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Prints the alert text, then lets the default handling show it.
            println(message ?: "")
            return super.onJsAlert(view, url, message, result)
        }
    }


    /**
     * One-click sign-in (here or in UMLoginActivity) gave a token: the server turns it into a
     * session, which is stored as a phone login stores it, and the page is told.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventLoginSuccess(event: EventLoginSuccess) {
        Api.instance.phoneLoginUseUVerify(event.token)
            .doInBackground()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                // Only a successful answer is kept. The session key goes to SharedPrefs and, as a
                // quoted JavaScript string, to the page's loginSuccess.
                if (it.isOk()) {
                    SharedPrefs.instance.sessionKey = it.data.session_key
                    UserEntity.instance = it.data.me
                    bindingView.webview.evaluateJavascript("javascript:loginSuccess('${it.data.session_key}')", null)
                }
            }
    }

    /**
     * Decodes the page's base64 image and lets Glide write it to a cache file on an io thread,
     * then passes the file to ImageUtils.saveImage on the main thread. The chain is disposed at
     * ON_DESTROY, and failures are only logged. Starting from a single true item makes the rest of
     * the chain run once.
     */
    fun saveImg(base64: String) {
        with(ApiExtend) {
            Observable.just(true)
                .filter {
                    it
                }
                .subscribeOn(Schedulers.io())
                .showProgress(this@ConsumerWebActivity)
        }
            .map {
                // get() blocks until the file is ready, which the io scheduler allows.
                Glide.with(this@ConsumerWebActivity)
                    .downloadOnly().load(Base64.decode(base64, Base64.DEFAULT)).submit().get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this@ConsumerWebActivity, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe({
                ImageUtils.saveImage(this@ConsumerWebActivity, it)
            }, {
                Timber.e(it)
            })
    }

    /**
     * WebView calls these methods on its own background thread, so those that touch views or the
     * WebView go through runOnUiThread. The getters return stored or fixed values directly.
     */
    inner class WebJavaScript {
        /**
         * Replaced on every oneKeyLogin call with a new helper and page config.
         */
        lateinit var umVerifyHelper: UMVerifyHelper
        lateinit var mUIConfig: AuthPageConfig

        fun saveToDisk(inputStream: InputStream, file: File) {
            // Both streams are closed when the copy ends or throws.
            inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        }

        //一键登录，结果经 SdkInitTokenListener 以登录事件发出
        @JavascriptInterface
        fun oneKeyLogin() {
            runOnUiThread {
                Loading.show(this@ConsumerWebActivity)
                umVerifyHelper = UMVerifyHelper.getInstance(this@ConsumerWebActivity, SdkInitTokenListener(this, this@ConsumerWebActivity))
                mUIConfig = BaseUIConfig.init(this@ConsumerWebActivity, umVerifyHelper)
                umVerifyHelper.checkEnvAvailable(2)
            }
        }

        @JavascriptInterface
        fun goAppSetting() {
            runOnUiThread {
                val locationManager =
                    getSystemService(LOCATION_SERVICE) as LocationManager
                // There are three cases. With a location permission held and GPS off, location
                // settings open through mAcResult. With the permission held and GPS on, nothing
                // happens. Without the permission, the explanation dialog is shown, or, once
                // refusePermission is set, the app's permission settings open directly.
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                if (XXPermissions.isGranted(
                        this@ConsumerWebActivity,
                        Permission.ACCESS_COARSE_LOCATION
                    ) || XXPermissions.isGranted(
                        this@ConsumerWebActivity,
                        Permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    if (!gpsEnabled) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        mAcResult.launch(intent)
                    }
                }else {
                    if (!SharedPrefs.instance.refusePermission){
                        val dialog: TipOpenPermissionsDialog = TipOpenPermissionsDialog.newInstance("示例应用需要开启位置权限，以便展示距离你最近的TA")
                        // AppSettingPermissionAction runs only when the user agrees in the dialog.
                        dialog.setSuccessCallback(AppSettingPermissionAction(this@ConsumerWebActivity))
                        dialog.show(supportFragmentManager, "TipOpenPermissionsDialog")
                    }else{
                        XQuApplication.goPermissionSetting()
                    }
                }
            }
        }

        @JavascriptInterface
        fun requestLocation() {
            Log.i("=====", "requestLocation: ")
            runOnUiThread {
                val locationManager =
                    getSystemService(LOCATION_SERVICE) as LocationManager
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                if (XXPermissions.isGranted(
                        this@ConsumerWebActivity,
                        Permission.ACCESS_COARSE_LOCATION
                    ) || XXPermissions.isGranted(
                        this@ConsumerWebActivity,
                        Permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // A fetch starts only with a location permission held and GPS on; otherwise
                    // the page gets no reply, so it can call isAllowedLocationPermission to check
                    // first.
                    if (gpsEnabled) {

                        lifecycleScope.launch {
                            fetchAndUpdateLocation(this@ConsumerWebActivity)
                        }
                    }
                }
            }
        }

        //浏览器打开
        @JavascriptInterface
        fun openInBrowser() {
            // Opens the page now shown, through the one-argument overload, which lets through only
            // http and https links.
            runOnUiThread { bindingView.webview.url?.let { openInBrowser(it) } }
        }

        @JavascriptInterface
        fun syncAppCid(): String {
            // Returned straight from the bridge thread; it is the push id saved in renderUI.
            return SharedPrefs.instance.clientId
        }

        @JavascriptInterface
        fun syncAppUpdate(packageVersion: String, packageUrl: String) {
            runOnUiThread {
                Log.i("WebView===》", "syncAppUpdate: $packageVersion,$packageUrl")
                // toInt throws on a non-numeric version, ending this runnable before any download.
                // For example, with 11 stored and 12 sent, 12.zip is downloaded to the cache and
                // unzipped into files/12, and only then is 12 stored.
                val version = packageVersion.toInt()
                // A bundle no newer than the one in place is not fetched again.
                if (version > SharedPrefs.instance.webAppVersion) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val zip = File(cacheDir, "$version.zip")
                        // The version is stored only when both the download and the unzip succeed,
                        // so after a failure the next sync of the same version tries again. The
                        // zip is deleted either way.
                        if (downloadFileAndSave(packageUrl, this@WebJavaScript, zip) && unzipFile(zip, File(filesDir, "$version"))) {
                            SharedPrefs.instance.webAppVersion = version
                        }
                        zip.delete()
                    }
                }
            }

        }

        @JavascriptInterface
        fun syncAppVersion() {
            runOnUiThread {
                Log.i(
                    "WebView===》",
                    "syncAppVersion: 1.1.2-${
                        ApkMD5Helper.getMD5(
                            XQuApplication.application.packageCodePath
                        )?.substring(0, 5)
                    },com.selsalio.user,huawei"
                )

                // The version label joins a fixed prefix with the first five characters of the
                // package file's MD5 string; when the file cannot be read, the template prints
                // null there. The page receives the label through its syncAppVersion function.
                bindingView.webview.evaluateJavascript(
                    "javascript:syncAppVersion('1.1.2-${
                        ApkMD5Helper.getMD5(XQuApplication.application.packageCodePath)
                            ?.substring(0, 5)
                    }','com.selsalio.user','huawei')",
                    null
                )
            }
        }

        @JavascriptInterface
        fun getShareTraceUid(): String {
            // Returns the install-trace id kept in SharedPrefs.
            return SharedPrefs.instance.shareTraceUid
        }

        @JavascriptInterface
        fun share(content: String) {
            runOnUiThread {
                try {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_TEXT, content)
                    // createChooser shows the app picker every time, even when a default app is
                    // set.
                    startActivity(Intent.createChooser(share, "share"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun callNum(phoneNum: String) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed; it starts
            // without runOnUiThread.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNum")
            startActivity(intent)
        }

        @JavascriptInterface
        fun isAllowedLocationPermission(): Boolean {
            val locationManager =
                getSystemService(LOCATION_SERVICE) as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            val isGranted =
                (XXPermissions.isGranted(
                    this@ConsumerWebActivity,
                    Permission.ACCESS_COARSE_LOCATION
                ) || XXPermissions.isGranted(this@ConsumerWebActivity, Permission.ACCESS_FINE_LOCATION))

            // This is the same test that requestLocation applies before fetching: a location
            // permission held and the GPS provider on.
            return gpsEnabled && isGranted
        }

        @JavascriptInterface
        fun isAllowedNotifyPermission(): Boolean {
            // True only when system notifications and the push service are both on.
            return SystemUtils.isNotificationEnabled(this@ConsumerWebActivity) && PushManager.getInstance()
                .isPushTurnedOn(this@ConsumerWebActivity)
        }

        //打开通知
        @JavascriptInterface
        fun openNotification() {
            runOnUiThread {
                // Each step runs only when its switch is off: push is turned on, then system
                // notification settings open if needed.
                if (!PushManager.getInstance().isPushTurnedOn(this@ConsumerWebActivity)) {
                    PushManager.getInstance().turnOnPush(this@ConsumerWebActivity)
                }

                if (!SystemUtils.isNotificationEnabled(this@ConsumerWebActivity)) {
                    SystemUtils.openNotification(this@ConsumerWebActivity)
                }
            }
        }

        //关闭通知
        @JavascriptInterface
        fun closeNotification() {
            runOnUiThread {
                // Only push is turned off; system notification settings stay as they are.
                if (PushManager.getInstance().isPushTurnedOn(this@ConsumerWebActivity)) {
                    PushManager.getInstance().turnOffPush(this@ConsumerWebActivity)
                }
            }
        }

        //浏览器打开
        @JavascriptInterface
        fun openInBrowser(targetUrl: String) {

            runOnUiThread {
                // For example, a mailto: link or a relative link has another scheme or none, so it
                // returns below with nothing opened.
                val uri = Uri.parse(targetUrl)
                // Only web links go to the browser.
                if (uri.scheme != "http" && uri.scheme != "https") return@runOnUiThread
                val intent = Intent(Intent.ACTION_VIEW, uri)
                this@ConsumerWebActivity.startActivity(intent)
            }
        }

        @JavascriptInterface
        fun openApp(packageName: String) {
            runOnUiThread {
                // An installed app with a launcher entry is started; otherwise a market: link to
                // the package's details page is opened.
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    startActivity(intent)
                } else {
                    //跳转到应用商店
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                }
            }
        }


        @JavascriptInterface
        fun back() {
            // Follows the same order as the system back key: page history first, then the
            // activity's own back.
            runOnUiThread {
                if (bindingView.webview.canGoBack()) {
                    bindingView.webview.goBack()
                } else {
                    this@ConsumerWebActivity.onBackPressed()
                }
            }
        }

        @JavascriptInterface
        fun toast(message: String) {
            runOnUiThread {
                Toast.makeText(
                    this@ConsumerWebActivity,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JavascriptInterface
        fun setNightMode(isNight: Boolean) {
            runOnUiThread {
                // isNight is passed on as is; renderUI starts the flag at false.
                this@ConsumerWebActivity.setAndroidNativeLightStatusBar(isNight)
            }
        }


        @JavascriptInterface
        fun setStatusBarColor(colorStr: String) {
            runOnUiThread {
                // Takes the same color string format that renderUI uses when it passes black.
                this@ConsumerWebActivity.setStatusBarColor(colorStr)
            }
        }

        @JavascriptInterface
        fun postMessage(message: String?) {
                // Broken JSON or a missing data object becomes an empty object, so such messages
                // do nothing. A message whose data object has action downloadImg and a base64
                // image in its own data field calls saveImg; any other action is ignored.
                runOnUiThread {
                    message?.let {
                        val json = try {
                            JSONObject(message)
                        } catch (e: Exception) {
                            JSONObject()
                        }
                        val data = json.optJSONObject("data") ?: JSONObject()
                        when (data.optString("action") ?: "") {
                            "downloadImg" -> {
                                val base64 = data.optString("data")
                                saveImg(base64)
                            }
                        }
                    }
                }
        }

        //Android 通用方法
        @JavascriptInterface
        fun appChannel(): String {
            // These three return fixed values rather than anything read from the system.
            return "huawei"
        }

        //包名
        @JavascriptInterface
        fun getPackageName(): String {
            return "com.selsalio.user"
        }

        //判定Android

        @JavascriptInterface
        fun isAndroid(): Boolean {
            return true
        }
        //结束Android 通用方法
    }


}
