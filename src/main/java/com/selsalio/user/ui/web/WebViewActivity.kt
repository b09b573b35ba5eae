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
import android.view.Window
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

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener

import com.bumptech.glide.Glide
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.api.ApiExtend
import com.selsalio.user.databinding.ActivityWebBinding
import com.selsalio.user.helper.ApkMD5Helper
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.dialog.NotificationMsgPopup
import com.selsalio.user.ui.dialog.TipOpenPermissionsDialog
import com.selsalio.user.utils.ImageUtils
import com.selsalio.user.utils.SystemUtils
import com.selsalio.user.utils.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.igexin.sdk.PushManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.taobao.sophix.SophixManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

class WebViewActivity : ParentActivity<ActivityWebBinding>(R.layout.activity_web) {
    private val url: String by lazy { intent.getStringExtra("url")!! }

    private lateinit var mAcResult: ActivityResultLauncher<Intent>

    var uploadMessage: ValueCallback<Array<Uri>>? = null
    val FILE_CHOOSER_RESULT_CODE = 1

    private val isDebuggable: Boolean
        get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    companion object {
        fun openUrl(context: Context, url: String) {
            Intent(context, WebViewActivity::class.java).run {
                putExtra("url", url)
                context.startActivity(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (SharedPrefs.getInstance().isHotfixNeed) {
            try {
                SharedPrefs.getInstance().isHotfixNeed = false
                SophixManager.getInstance().queryAndLoadNewPatch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun renderUI() {
        val clientid = PushManager.getInstance().getClientid(this)
        Log.i("======", "renderUI: ${clientid}")

        if (clientid.isNotEmpty()) {
            SharedPrefs.getInstance().clientId = clientid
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
        bindingView.webview.addJavascriptInterface(WebJavaScript(), "android")
        //设置事件的监听
        bindingView.webview.webViewClient = MyWebViewClient()
        //设置加载进度的监听
        bindingView.webview.webChromeClient = MyWebChromeClient()

        setStatusBarColor(this@WebViewActivity, "#000000")
        setAndroidNativeLightStatusBar(this@WebViewActivity, false)

        bindingView.webview.loadUrl(url)
        // 注册成功安装事件监听器
        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onInstall(data: AppData) {
                Timber.d(data.toString())
                Log.i("shareTrace=====", "success：" + data)

                if (data.getParamsData() != null) {
                    SharedPrefs.getInstance().shareTraceUid =
                        data.paramsData!!.replace("uid=", "")
                    Log.i(
                        "shareTrace=====",
                        "success: $：" + data.paramsData!!.replace("uid=", "")
                    )
                }
            }

            override fun onError(code: Int, msg: String) {
                Timber.e("shareTrace error ===>>>$msg")
                Log.i("shareTrace=====", "onError: $$msg")
            }
        })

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
        when (requestCode) {
            1 -> {
                checkNotificationEnabled()
            }
        }
    }

    fun isNotificationEnabled(context: Context): Boolean {
        val notificationCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
        val areNotificationsEnabled = notificationCompat.areNotificationsEnabled()
        return areNotificationsEnabled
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
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_go_setting, null,false)
        val dialog = AlertDialog.Builder(this).create()
        dialog.setCancelable(false)
        dialog.show()
        val window: Window? = dialog.window
        window!!.setContentView(inflate)
        dialog.findViewById<View>(R.id.tv_go_set).setOnClickListener {
            //跳转系统设置页面
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= 26) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else if (Build.VERSION.SDK_INT >= 21) {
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
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessage == null) return
            val result = if (resultCode == RESULT_OK && data != null) data.data else null
            if (result == null) {
                uploadMessage?.onReceiveValue(null)
            } else {
                uploadMessage?.onReceiveValue(arrayOf(result))
            }
            uploadMessage = null
        } else if (requestCode == 1102) {
            bindingView.webview.loadUrl("https://h5.app-host.example/?time=" + System.currentTimeMillis())
        }
    }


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
                    Uri.parse(request.url.toString())
                )
                this@WebViewActivity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, s: String?) {
            super.onPageFinished(view, s)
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
            if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }

            // 设置新的请求回调
            uploadMessage = filePathCallback

            val intent = fileChooserParams.createIntent()

            try {
                // 检查是否已经拥有所需权限
                if (hasPermissions()) {
                    startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)
                } else {
                    // 权限请求代码
                    XXPermissions.with(this@WebViewActivity)
                        .permission(getRequiredPermissions())
                        .interceptor(ShowFileChooserInterceptor(this@WebViewActivity))
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                uploadMessage?.onReceiveValue(null)
                                uploadMessage = null

                                if (doNotAskAgain) {
                                    ToastUtils.show("被拒绝授权，请手动授予相册权限")
                                } else {
                                    ToastUtils.show("获取相册权限失败")
                                }
                            }

                        })
                }
                return true
            } catch (e: ActivityNotFoundException) {
                uploadMessage = null
                Toast.makeText(
                    this@WebViewActivity,
                    "Cannot open file chooser",
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }


        private fun hasPermissions(): Boolean {
            return getRequiredPermissions().all {
                ContextCompat.checkSelfPermission(
                    this@WebViewActivity,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        private fun getRequiredPermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            title?.length
            super.onReceivedTitle(view, title)
        }

        override fun onJsAlert(
            view: WebView?,
            s: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            println(message ?: "")
            return super.onJsAlert(view, s, message, result)
        }
    }


    fun saveImg(base64: String) {
        with(ApiExtend) {
            Observable.just(true)
                .filter {
                    it
                }
                .subscribeOn(Schedulers.io())
                .showProgress(this@WebViewActivity)
        }
            .map {
                Glide.with(this@WebViewActivity)
                    .downloadOnly().load(Base64.decode(base64, Base64.DEFAULT)).submit().get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this@WebViewActivity, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe {
                ImageUtils.saveImage(this@WebViewActivity, it)
            }
    }

    inner class WebJavaScript {
        @JavascriptInterface
        fun goAppSetting() {
            runOnUiThread {
                val locationManager =
                    getSystemService(LOCATION_SERVICE) as LocationManager
                val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                if (XXPermissions.isGranted(
                        this@WebViewActivity,
                        Permission.ACCESS_COARSE_LOCATION
                    ) || XXPermissions.isGranted(
                        this@WebViewActivity,
                        Permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    if (gpsEnabled == false) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        mAcResult.launch(intent)
                    }
                }else {
                    if (!SharedPrefs.getInstance().refusePermission){
                        val dlg: TipOpenPermissionsDialog = TipOpenPermissionsDialog.newInstance("示例应用需要开启位置权限，以便展示距离你最近的TA")
                        dlg.setSuccessCallback {
                            XPopup.Builder(this@WebViewActivity)
                                .isDestroyOnDismiss(true)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .popupAnimation(PopupAnimation.TranslateFromTop)
                                .autoDismiss(true)
                                .asCustom(NotificationMsgPopup(this@WebViewActivity))
                                .run {
                                    delayDismiss(3500)
                                    show()
                                }

                            XXPermissions.with(this@WebViewActivity)
                                .permission(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                                .request { permissions, allGranted ->
                                    if (allGranted) {
                                        bindingView.webview.loadUrl("https://h5.app-host.example/?time=" + System.currentTimeMillis())
                                    }else{
                                        SharedPrefs.getInstance().refusePermission=true
                                    }
                                }
                        }
                        dlg.show(supportFragmentManager, "TipOpenPermissionsDialog")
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
                        this@WebViewActivity,
                        Permission.ACCESS_COARSE_LOCATION
                    ) || XXPermissions.isGranted(
                        this@WebViewActivity,
                        Permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    if (gpsEnabled) {

                        lifecycleScope.launch {

                        }
                    }
                }
            }
        }

        //浏览器打开
        @JavascriptInterface
        fun openInBrowser() {
            bindingView.webview.url?.let { openInBrowser(it) }
        }

        @JavascriptInterface
        fun syncAppCid(): String {
            return SharedPrefs.getInstance().clientId
        }

        @JavascriptInterface
        fun syncAppUpdate(packageVersion: String, packageUrl: String) {
            runOnUiThread {
                Log.i("WebView===》", "syncAppUpdate: $packageVersion,$packageUrl")
                packageVersion.toInt()
                SharedPrefs.getInstance().webAppVersion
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
            return SharedPrefs.getInstance().shareTraceUid
        }

        @JavascriptInterface
        fun share(content: String) {
            runOnUiThread {
                try {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_TEXT, content)
                    startActivity(Intent.createChooser(share, "share"))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun callNum(phoneNum: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$phoneNum")
            intent.setData(data)
            startActivity(intent)
        }

        @JavascriptInterface
        fun isAllowedLocationPermission(): Boolean {
            val locationManager =
                getSystemService(LOCATION_SERVICE) as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            val isGranted =
                (XXPermissions.isGranted(
                    this@WebViewActivity,
                    Permission.ACCESS_COARSE_LOCATION
                ) || XXPermissions.isGranted(this@WebViewActivity, Permission.ACCESS_FINE_LOCATION))

            return gpsEnabled && isGranted
        }

        @JavascriptInterface
        fun isAllowedNotifyPermission(): Boolean {
            return SystemUtils.isNotificationEnabled(this@WebViewActivity) && PushManager.getInstance()
                .isPushTurnedOn(this@WebViewActivity)
        }

        //打开通知
        @JavascriptInterface
        fun openNotification() {
            runOnUiThread {
                if (!PushManager.getInstance().isPushTurnedOn(this@WebViewActivity)) {
                    PushManager.getInstance().turnOnPush(this@WebViewActivity)
                }

                if (!SystemUtils.isNotificationEnabled(this@WebViewActivity)) {
                    SystemUtils.openNotification(this@WebViewActivity)
                }
            }
        }

        //关闭通知
        @JavascriptInterface
        fun closeNotification() {
            runOnUiThread {
                if (PushManager.getInstance().isPushTurnedOn(this@WebViewActivity)) {
                    PushManager.getInstance().turnOffPush(this@WebViewActivity)
                }
            }
        }

        //浏览器打开
        @JavascriptInterface
        fun openInBrowser(targetUrl: String) {

            runOnUiThread {
                val uri = Uri.parse(targetUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                this@WebViewActivity.startActivity(intent)
            }
        }

        @JavascriptInterface
        fun openApp(packageName: String) {
            runOnUiThread {
                val pm = packageManager
                val intent = pm.getLaunchIntentForPackage(packageName)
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
            if (bindingView.webview.canGoBack()) {
                bindingView.webview.goBack()
            } else {
                this@WebViewActivity.onBackPressed()
            }
        }

        @JavascriptInterface
        fun toast(str: String) {
            runOnUiThread {
                Toast.makeText(
                    this@WebViewActivity,
                    str,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JavascriptInterface
        fun setNightMode(isNight: Boolean) {
            runOnUiThread {
                setAndroidNativeLightStatusBar(this@WebViewActivity, isNight)
            }
        }


        @JavascriptInterface
        fun setStatusBarColor(colorStr: String) {
            runOnUiThread {
                setStatusBarColor(this@WebViewActivity, colorStr)
            }
        }

        @JavascriptInterface
        fun postMessage(message: String?) {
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
