/*
 * Re-registers WeChat Pay through PayViewModel whenever this receiver gets a broadcast.
 */
package com.selsalio.user.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selsalio.user.viewmodel.PayViewModel

class WxAppReceiver : BroadcastReceiver() {

    /**
     * 收到广播时重新注册微信支付
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context makes the !! throw instead of registering.
        PayViewModel.registerWePay(context!!)
    }

}
