/*
 * Shows one link in a WebView under the toolbar. openUrl puts url and title in the intent, and
 * onCreate sets the title before the parent's onCreate. renderUI enables JavaScript and DOM
 * storage, then loads the url.
 */
package com.selsalio.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selsalio.user.R
import com.selsalio.user.databinding.ActivityWebThirdBinding
import com.selsalio.user.parent.ParentActivity

/**
 * A page from a link (agreement, privacy policy), under a toolbar with the link's title.
 */
class WebActivity : ParentActivity<ActivityWebThirdBinding>(R.layout.activity_web_third, "") {

    override fun onCreate(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("title") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun renderUI() {
        bindingView.webview.settings.javaScriptEnabled = true
        bindingView.webview.settings.domStorageEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView.
        bindingView.webview.webViewClient = WebViewClient()
        bindingView.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is hidden once loading reaches 100 and is not shown again for later
                // pages.
                if (newProgress == 100) bindingView.progress.visibility = View.GONE
            }
        }
        // Throws if the url extra is missing; openUrl always sets it.
        bindingView.webview.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun onBackPressed() {
        if (bindingView.webview.canGoBack()) bindingView.webview.goBack() else super.onBackPressed()
    }

    companion object {
        fun openUrl(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}
