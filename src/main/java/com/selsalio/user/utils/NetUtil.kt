/*
 * Reports whether the active network is connected, using the older NetworkInfo API.
 */
package com.selsalio.user.utils

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {
    /**
     * 0 when there is no connected network, 1 otherwise.
     */
    @Suppress("DEPRECATION")
    fun getConnectivityStatus(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // A null info means there is no active network, which also yields 0.
        return if (info != null && info.isConnected) 1 else 0
    }
}
