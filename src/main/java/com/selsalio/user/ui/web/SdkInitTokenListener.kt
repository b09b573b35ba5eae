/*
 * Receives the verify SDK's token results for the web JavaScript bridge. Each callback first
 * dismisses the Loading dialog, then parses the result code from the JSON. Depending on the code,
 * it either reconfigures the auth page and requests a login token again, or quits the login page,
 * releases mUIConfig and posts a login success or cancel event on RxBus.
 */
package com.selsalio.user.ui.web

import android.util.Log

import com.selsalio.user.entity.event.EventLoginCancel
import com.selsalio.user.entity.event.EventLoginSuccess
import com.selsalio.user.ui.dialog.Loading
import com.hwangjr.rxbus.RxBus
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

import timber.log.Timber

class SdkInitTokenListener(
    private val webJavaScript: ConsumerWebActivity.WebJavaScript,
    private val activity: ConsumerWebActivity
) : UMTokenResultListener {
    override fun onTokenSuccess(resultJson: String) {
        Loading.dismiss()
        Timber.i("onTokenSuccess：$resultJson")
        webJavaScript.umVerifyHelper.hideLoginLoading() //隐藏loading
        // If parsing fails, the exception is only printed and the login page stays open.
        try {
            val ret = UMTokenRet.fromJson(resultJson)
            // For 600024 the auth page is configured again and a new token request is made with a
            // 5000 ms timeout. 600001 and any unlisted code do nothing.
            if ("600024" == ret.code) {
                //重新配置授权页
                webJavaScript.mUIConfig.configAuthPage()
                //获取登录 token，超时 5000 毫秒
                webJavaScript.umVerifyHelper.getLoginToken(activity, 5000)
            } else if ("600001" == ret.code) {
            } else if ("600002" == ret.code) {
                webJavaScript.umVerifyHelper.quitLoginPage()
                webJavaScript.mUIConfig.release()
                RxBus.get().post(EventLoginCancel(-2))
            } else if ("600000" == ret.code) {
                webJavaScript.umVerifyHelper.quitLoginPage()
                webJavaScript.mUIConfig.release()
                // Only this branch passes a token, taken from the parsed result, in
                // EventLoginSuccess.
                RxBus.get().post(EventLoginSuccess(ret.token))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTokenFailed(resultJson: String) {
        Loading.dismiss()
        Log.e("UVerify====", "获取token失败：$resultJson")
        val ret: UMTokenRet = UMTokenRet.fromJson(resultJson)
        // Every failure path quits the login page and releases the UI config. They differ only in
        // the event posted: none for 700000, cancel -1 for 700001, and cancel -2 for any other
        // code.
        if (ret.code == "700000") {
            webJavaScript.umVerifyHelper.quitLoginPage()
            webJavaScript.mUIConfig.release()
        } else if (ret.code == "700001") {
            webJavaScript.umVerifyHelper.quitLoginPage()
            webJavaScript.mUIConfig.release()
            RxBus.get().post(EventLoginCancel(-1))
        } else {
            webJavaScript.umVerifyHelper.quitLoginPage()
            webJavaScript.mUIConfig.release()
            RxBus.get().post(EventLoginCancel(-2))
        }
    }
}
