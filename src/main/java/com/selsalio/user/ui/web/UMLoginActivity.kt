/*
 * Runs one-tap login through UMVerifyHelper and turns its token callbacks into RxBus events before
 * closing itself. renderUI shows the loading dialog, builds the helper and its token listener in
 * sdkInit, and then builds the auth page config. The listener reads mUIConfig, so that config must
 * exist before any callback uses it. Code 600024 makes it configure the page and request a login
 * token. Code 600000 posts EventLoginSuccess with the token, while cancel and failure codes post
 * EventLoginCancel with -1 or -2. Each of these closing paths quits the login page, releases the
 * config and finishes the activity.
 */
package com.selsalio.user.ui.web

import android.util.Log
import com.selsalio.user.R
import com.selsalio.user.config.AuthPageConfig
import com.selsalio.user.config.BaseUIConfig
import com.selsalio.user.databinding.ActivityLoginUmBinding
import com.selsalio.user.entity.event.EventLoginCancel
import com.selsalio.user.entity.event.EventLoginSuccess
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.ui.dialog.Loading
import com.hwangjr.rxbus.RxBus
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import org.json.JSONObject
import timber.log.Timber

class UMLoginActivity : ParentActivity<ActivityLoginUmBinding>(R.layout.activity_login_um) {
    lateinit var mTokenListener: UMTokenResultListener
    lateinit var mUIConfig: AuthPageConfig

    lateinit var umVerifyHelper : UMVerifyHelper

    override fun renderUI() {
        setTranslucentStatus(this)
        Loading.show(this)
        sdkInit()
        umVerifyHelper.keepAuthPageLandscapeFullScreen(true)
        // This must run after sdkInit, because BaseUIConfig.init takes the helper that sdkInit
        // creates.
        mUIConfig = BaseUIConfig.init(this, umVerifyHelper)

    }



    /**
     * 一键登录模块
     */
    private fun sdkInit() {
        mTokenListener = object : UMTokenResultListener {
            override fun onTokenSuccess(resultJson: String) {
                Loading.dismiss()
                Timber.i("onTokenSuccess：" + resultJson)
                umVerifyHelper.hideLoginLoading()
                try {
                    val ret = UMTokenRet.fromJson(resultJson)
                    // This code configures the auth page and asks for a login token. The outcome
                    // of that request comes back through this same listener.
                    if ("600024" == ret.code) {
                        mUIConfig.configAuthPage()
                        umVerifyHelper.getLoginToken(this@UMLoginActivity, 5000)
                    }
                    if ("600001" == ret.code) {
                        //唤醒授权页成功回调
                    }
                    if ("600002" == ret.code) {
                        umVerifyHelper.quitLoginPage()
                        mUIConfig.release()
                        // The -2 marks this cancel apart from the -1 that a back press or code
                        // 700000 sends.
                        RxBus.get().post(EventLoginCancel(-2))   //取消登录
                        finish()
                    }
                    if ("600000" == ret.code) { // 600000 为成功获取到Token
                        umVerifyHelper.quitLoginPage()
                        mUIConfig.release()
                        RxBus.get().post(EventLoginSuccess(ret.token))
                        finish()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(resultJson: String) {
                Loading.dismiss()
                Log.e("UVerify====", "获取token失败：$resultJson")
                // Unlike onTokenSuccess, this parse is not inside a try block.
                val ret = UMTokenRet.fromJson(resultJson)
                if (ret.code == "700000") {
                    umVerifyHelper.quitLoginPage()
                    mUIConfig.release()
                    RxBus.get().post(EventLoginCancel(-1))   //取消登录
                    finish()
                    return
                } else if (ret.code == "700001") {
                    //切换其他登录方式
                } else {
                    //除700000和700001之外的其他错误码
                    umVerifyHelper.quitLoginPage()
                    mUIConfig.release()
                    RxBus.get().post(EventLoginCancel(-2))   //取消登录
                    finish()
                    return
                }

                // Only code 700001 reaches this point, because the other branches return first. It
                // ends the same way as 700000, with a -1 cancel.
                umVerifyHelper.quitLoginPage()
                mUIConfig.release()
                RxBus.get().post(EventLoginCancel(-1))   //取消登录
                finish()
            }
        }

        //初始化SDK
        umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener)

        umVerifyHelper.setLoggerEnable(false)

        umVerifyHelper
            .setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
        //初始化检测当前环境是否可用
        umVerifyHelper.checkEnvAvailable(2)
        //设置用户操作结果回调接口Listener
        umVerifyHelper.setActivityResultListener { i, i2, intent ->
            println("i = [" + i + "], i2 = [" + i2 + "], intent = [" + intent + "]")
        }

        umVerifyHelper.setUIClickListener { s, context, jsonObj ->
            println("s = [" + s + "], context = [" + context + "], jsonObject = [" + jsonObj + "]")
            if (s == "700002") {
                // 解析回调携带的JSON参数，失败时使用空对象
                try {
                    JSONObject(jsonObj)
                } catch (e: Exception) {
                    JSONObject()
                }
            }
        }
    }

    override fun onBackPressed() {
        // super runs first and the -1 cancel is posted after it, so subscribers also learn when
        // the user backs out.
        super.onBackPressed()
        RxBus.get().post(EventLoginCancel(-1))   //取消登录
    }


}
