/*
 * Hosts a web captcha page in a WebView and reports its outcome back to the caller. The page calls
 * the methods of WebJavaScript through the "android" bridge. Each call finishes the activity with
 * a different result: OK with randstr and ticket, the CLOSE_CAPTCHA code, or no result. The
 * progress bar hides once loading reaches 100%.
 */
package com.selsalio.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.selsalio.user.R
import com.selsalio.user.constants.Action
import com.selsalio.user.databinding.ActivityCaptchaBinding
import com.selsalio.user.parent.ParentActivity

/**
 * 验证码页面
 */
class CaptchaActivity : ParentActivity<ActivityCaptchaBinding>(R.layout.activity_captcha) {
    override fun renderUI() {
        bindingView.webview.setBackgroundColor(Color.TRANSPARENT) // 设置背景色
        // This lets an HTTPS page load HTTP subresources.
        bindingView.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        bindingView.webview.settings.javaScriptEnabled = true
        bindingView.webview.settings.setSupportZoom(false)
        bindingView.webview.settings.builtInZoomControls = false
        bindingView.webview.settings.useWideViewPort = true
        bindingView.webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        bindingView.webview.settings.loadWithOverviewMode = true
        bindingView.webview.settings.domStorageEnabled = true
        // The page reaches these methods as window.android.getCaptchaData(...),
        // window.android.v1Login() and window.android.cancelCaptcha().
        bindingView.webview.addJavascriptInterface(WebJavaScript(), "android")
        bindingView.webview.webViewClient = MyWebViewClient()
        bindingView.webview.webChromeClient = MyWebChromeClient()
        bindingView.webview.settings.databaseEnabled = true
        // With LOAD_NO_CACHE, every open fetches the captcha page fresh from the network.
        bindingView.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        bindingView.webview.loadUrl("https://h5.app.example/captcha2.html")
    }

    /**
     * 监视  JS 信息
     */
    inner class WebJavaScript {
        @JavascriptInterface
        fun getCaptchaData(randstr: String, ticket: String) {
            val intent = Intent()
            intent.putExtra("randstr", randstr)
            intent.putExtra("ticket", ticket)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        @JavascriptInterface
        fun v1Login() {
            // This returns the Action.CLOSE_CAPTCHA result code with no data, so the caller can
            // tell it apart from success.
            setResult(Action.CLOSE_CAPTCHA)
            finish()
        }

        @JavascriptInterface
        fun cancelCaptcha() {
            // Finishing without setResult leaves the default RESULT_CANCELED.
            finish()
        }
    }

    /**
     * Back first steps through the WebView's page history and leaves the activity only when there
     * is none.
     */
    override fun onBackPressed() {
        if (bindingView.webview.canGoBack()) {
            bindingView.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 用来设置监听
     */
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Returning true after loadUrl keeps every link navigation inside this WebView rather than
         * handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageFinished(webView: WebView?, s: String?) {
            super.onPageFinished(webView, s)
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView?, s: String?) {
            super.onReceivedTitle(webView, s)
        }

        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            // Only full completion hides the progress view, and nothing shows it again on later
            // loads.
            if (newProgress == 100) {
                bindingView.progress.visibility = View.GONE
            }
        }

        override fun onJsAlert(webView: WebView?, url: String?, message: String?, jsResult: JsResult?): Boolean {
            val msg = message ?: ""
            // The alert text goes to stdout. Returning super's result keeps the default alert
            // dialog.
            println(msg)
            return super.onJsAlert(webView, url, message, jsResult)
        }
    }

    companion object {
        /**
         * The activity is started with startActivity, so no request code is attached.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, CaptchaActivity::class.java))
        }
    }
}
