/*
 * Starts location setup for the activity and only logs an exception instead of rethrowing it.
 */
package com.selsalio.user.ui.web

import android.util.Log

import com.selsalio.user.viewmodel.LocationViewModel

fun fetchAndUpdateLocation(activity: ConsumerWebActivity) {
    try {
        LocationViewModel.initLocation(activity)
    } catch (e: Exception) {
        Log.e("=====","Location error: ${e.message}")
    }
}
