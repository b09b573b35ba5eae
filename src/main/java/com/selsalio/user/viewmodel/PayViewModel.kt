/*
 * Starts an in-app payment through the WeChat Open SDK from an order's JSON pay payload, keeping
 * one shared IWXAPI instance in the companion object. Creating the view model registers that API
 * with the application context. wePay then parses the payload, checks that the app is installed
 * and sends a PayReq built from the parsed fields.
 */
package com.selsalio.user.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.selsalio.user.XQuApplication
import com.selsalio.user.constants.Action
import com.selsalio.user.entity.OrderEntity
import com.selsalio.user.entity.WePayReq
import com.selsalio.user.ui.dialog.Loading
import com.selsalio.user.utils.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayViewModel : ViewModel() {

    companion object {
        const val paySuccessAction = "com.xq.app.wepay"
        const val payFailedAction = "com.xq.app.payFiled"
        var wxAppId: String = "YOUR_WX_APP_ID"
        var wxApi: IWXAPI? = null
        /**
         * Creates and registers the API only for a non-empty wxAppId; each call replaces the
         * shared wxApi.
         */
        fun registerWePay(context: Context) {
            if (wxAppId.isNotEmpty()) {
                wxApi = WXAPIFactory.createWXAPI(context, wxAppId)
                wxApi!!.registerApp(wxAppId)
            }
        }
    }

    init {
        // Every new instance registers again, using whatever wxAppId currently holds.
        registerWePay(XQuApplication.application)
    }

    private fun wePay(context: Activity, order: OrderEntity) {

        Gson().fromJson(order.pay_info, WePayReq::class.java).apply {
            // Overwrites the shared id with the order's appid. The existing wxApi is not rebuilt
            // here, so the new id takes effect only at the next registerWePay.
            wxAppId = appid
            var api = wxApi
            if (api != null){
                if (!api.isWXAppInstalled) {
                    context.runOnUiThread {
                        ToastUtils.show("安装了微信App才能使用微信支付")
                    }
                    // When the app is missing, the pay screen is told to close through a local
                    // CLOSE_PAY broadcast and the loading dialog is dismissed before returning, so
                    // no request is sent.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                        Intent(Action.CLOSE_PAY)
                    )
                    Loading.dismiss()
                    return
                }
            }

            val req = PayReq()
            req.appId = appid
            req.partnerId = partnerid // 商户号
            req.prepayId = prepayid // 预付单Id
            req.packageValue = pack
            req.nonceStr = noncestr // 随机字符串
            req.timeStamp = timestamp // 时间戳
            req.sign = sign
            wxApi!!.sendReq(req)
        }
    }
}
