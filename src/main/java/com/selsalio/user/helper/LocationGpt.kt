/*
 * Gets one position for the callback within ten seconds. start asks every enabled provider for a
 * single update on the main looper and posts a timeout. The first update or the timeout calls
 * finish, which stops both and reports once.
 */
package com.selsalio.user.helper

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

/**
 * Fallback locator used when the first GPS attempt fails: one update from any enabled provider,
 * or the last known location, within TIMEOUT_MS; otherwise onError.
 */
@SuppressLint("MissingPermission")
class LocationGpt(context: Context, private val callback: LocationCallback) : LocationListener {

    interface LocationCallback {
        fun onLocationAvailable(location: Location)
        fun onError(error: String)
    }

    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first finish call, so later updates and the timeout return at once.
     */
    private var done = false
    private val timeout = Runnable { finish(null, "定位超时") }

    fun start() {
        val providers = locationManager.getProviders(true)
        // With no enabled provider there is nothing to wait for, so onError fires at once, without
        // finish.
        if (providers.isEmpty()) {
            callback.onError("没有可用的定位方式")
            return
        }
        try {
            providers.forEach { locationManager.requestSingleUpdate(it, this, Looper.getMainLooper()) }
            handler.postDelayed(timeout, TIMEOUT_MS)
        } catch (e: SecurityException) {
            callback.onError(e.message ?: "没有定位权限")
        }
    }

    override fun onLocationChanged(location: Location) = finish(location, null)

    private fun finish(location: Location?, error: String?) {
        if (done) return
        done = true
        handler.removeCallbacks(timeout)
        locationManager.removeUpdates(this)
        // Without a fresh update, the first enabled provider with a last known fix is used, so
        // even a timeout can end in onLocationAvailable. Only when no provider has a fix does
        // onError get the timeout message.
        val last = location ?: locationManager.getProviders(true).firstNotNullOfOrNull {
            try { locationManager.getLastKnownLocation(it) } catch (e: SecurityException) { null }
        }
        if (last != null) callback.onLocationAvailable(last) else callback.onError(error ?: "定位失败")
    }

    companion object {
        private const val TIMEOUT_MS = 10_000L
    }
}
