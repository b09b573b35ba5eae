/*
 * Receives install attribution data from the share-trace SDK and saves the uid found in its
 * parameter string to shared preferences. Errors are only logged.
 */
package com.selsalio.user.ui.web

import android.util.Log

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener

import com.selsalio.user.store.SharedPrefs

import timber.log.Timber

class ShareTraceInstallCallback : ShareTraceInstallListener {

    // 返回数据
    override fun onInstall(data: AppData) {

        Timber.d(data.toString())

        Log.i("shareTrace=====", "success：${data}")

        if (data.paramsData != null) {
            // Every "uid=" substring is removed, so "uid=123" is stored as "123". Any other
            // parameters in the string are kept as they are.
            SharedPrefs.instance.shareTraceUid = data.paramsData.replace("uid=", "")
            Log.i("shareTrace=====", "success: $：${data.paramsData.replace("uid=", "")}")

        }
    }

    // API错误
    override fun onError(code: Int, msg: String) {
        Timber.e("shareTrace error ===>>>${msg}")
        Log.i("shareTrace=====", "onError: $$msg")

    }
}
