package com.selsalio.user.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.selsalio.user.XQuApplication

class WebSchemeFilterActivity : androidx.fragment.app.FragmentActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A null dataString means no URI came with the intent. Nothing is handled, and the
            // finally block still closes the activity.
            val url = intent.dataString
            if (url != null) {
                handleUrlAction(url)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }finally {
            finish()
        }
    }

    private fun openInBrowser(url: String){
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * 根据处理解码出来的scheme url数据
     */
    private fun handleUrlAction(url :String){
        //冷启动则跳转到启动页
        if(XQuApplication.isColdStart){
            // The link waits in jumpUrl until the web shell the splash opens resumes.
            if (url.startsWith("app://")) handleAppScheme(url)
            val intent = Intent(this, WebSplashActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }else if(url.startsWith("app://")){
            handleAppScheme(url)
        }else{
            finish()
        }
    }

    /**
     * 保存待跳转的网页地址
     */
    private fun openWebView(url :String){
        XQuApplication.jumpUrl = url
    }

    /**
     * 处理app://传递过来的action
     */
    private fun handleAppScheme(url : String) {
        // contains matches web anywhere in the string, not only as the host.
        if (url.contains("web")) {


            val index = url.indexOf("url=")
            if (index == -1) {
                finish()
                return
            }
            val newUrl = url.substring(index + 4)

            openWebView(newUrl)

            finish()
        } else {
            finish()
        }
    }

    private fun getQueryParameter(url:String , key:String) : String?{
        return Uri.parse(url).getQueryParameter(key)
    }
}
