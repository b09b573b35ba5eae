/*
 * Wraps LocationManager callbacks in an RxJava Observable that emits one Location and then
 * completes. getLocation and retryLocation store the subscriber's emitter in a shared field and
 * post startLocationUpdates to the main looper. That method registers this object as the listener
 * for the enabled network and GPS providers, and the first onLocationChanged pushes the fix,
 * completes and unregisters. If no fix arrives within the timeout, or an error is raised first,
 * the stream switches to the first non-null last-known location of an enabled provider; if there
 * is none, the error passes on. One instance holds only one emitter, so subscribing again replaces
 * the earlier one.
 */
package com.selsalio.user.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Rx版GPS定位帮助类
 * 支持实时定位、超时处理、失败时自动使用最后已知位置
 */
@SuppressLint("MissingPermission")
class RxGPSTracker(context: Context) : LocationListener {

    /**
     * Uses the application context, so the tracker keeps no reference to an Activity.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Null when the cast fails; every use is a safe call, so both providers then count as disabled
     * and the fallback returns null.
     */
    private val locationManager: LocationManager? =
        appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /**
     * Emitter of the current subscription, set on subscribe and cleared by stopUsingGPS, so
     * callbacks that arrive after cleanup reach nobody.
     */
    private var emitter: ObservableEmitter<Location>? = null
    /**
     * Reset on every subscribe; onErrorResumeNext reads it to decide whether a cached location may
     * replace the error.
     */
    private var locationDelivered = false // 是否已经向下游发送位置

    /**
     * 获取最新位置（优先实时GPS/网络定位）
     * @param timeoutSeconds 超时时间（秒），默认3秒
     * @return Observable<Location>
     */
    @SuppressLint("MissingPermission")
    fun getLocation(timeoutSeconds: Long = 3): Observable<Location> {
        // The subscribe block only records state and hands registration to the main thread,
        // because requestLocationUpdates without a Looper argument needs a looper thread.
        return Observable.create<Location> { emitter ->
            this.emitter = emitter
            locationDelivered = false
            // Any disposal, including the one timeout performs, unregisters the listener and
            // clears the emitter.
            emitter.setCancellable { stopUsingGPS() }

            Handler(Looper.getMainLooper()).post {
                startLocationUpdates() // 主线程启动实时定位
            }
        }.timeout(timeoutSeconds, TimeUnit.SECONDS)
            .onErrorResumeNext { throwable ->
                if (!locationDelivered) {
                    // Example: with a 3 s timeout and no fix, the TimeoutException is dropped and
                    // a cached location is emitted once if one exists; otherwise the
                    // TimeoutException reaches the subscriber.
                    val lastLocation = getFallbackLocation()
                    if (lastLocation != null) Observable.just(lastLocation)
                    else Observable.error(throwable)
                } else Observable.error(throwable)
            }
    }

    /**
     * 重试定位方法（强制重新请求定位）
     */
    @SuppressLint("MissingPermission")
    fun retryLocation(timeoutSeconds: Long = 3): Observable<Location> {
        // Same flow as getLocation, except that startLocationUpdates is called with true.
        return Observable.create<Location> { emitter ->
            this.emitter = emitter
            locationDelivered = false
            emitter.setCancellable { stopUsingGPS() }

            Handler(Looper.getMainLooper()).post {
                startLocationUpdates(true) // 强制请求
            }
        }.timeout(timeoutSeconds, TimeUnit.SECONDS)
            .onErrorResumeNext { throwable ->
                if (!locationDelivered) {
                    val lastLocation = getFallbackLocation()
                    if (lastLocation != null) Observable.just(lastLocation)
                    else Observable.error(throwable)
                } else Observable.error(throwable)
            }
    }

    /** 启动定位请求 */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(retry: Boolean = false) {
        try {
            val isGPSEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
            val isNetworkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true

            // With neither provider on, the stream errors at once, and onErrorResumeNext may still
            // return a cached location. When both are on, both are registered and the first
            // callback wins.
            if (!isGPSEnabled && !isNetworkEnabled) {
                emitter?.onError(RuntimeException("No location providers enabled"))
                return
            }

            // 优先使用网络定位（速度快、耗电低）
            if (isNetworkEnabled) requestLocationUpdates(LocationManager.NETWORK_PROVIDER)
            // 再使用GPS定位（精度高）
            if (isGPSEnabled) requestLocationUpdates(LocationManager.GPS_PROVIDER)

        } catch (e: SecurityException) {
            // A SecurityException becomes a stream error, which can also resolve to the cached
            // fallback.
            emitter?.onError(e)
        }
    }

    /** 请求指定Provider的实时定位 */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(provider: String) {
        // Passes when either fine or coarse permission is granted; otherwise the stream errors and
        // nothing is registered.
        if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            emitter?.onError(SecurityException("Location permission not granted"))
            return
        }

        // Registers this listener twice for the provider: once for a single update on the main
        // looper, and once for repeating updates every 2000 ms with no distance limit. The first
        // callback from either request ends the stream.
        Log.i("======", "请求定位：$provider")
        // 请求单次定位
        locationManager?.requestSingleUpdate(provider, this, Looper.getMainLooper())
        // 也可以请求持续更新（实时）
        locationManager?.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this)
    }

    /** 获取任何Provider的最后已知位置（fallback） */
    @SuppressLint("MissingPermission")
    private fun getFallbackLocation(): Location? {
        // Only enabled providers are asked, in the order getProviders returns them. The first
        // non-null cached location is used whatever its age, which is only logged.
        val providers = locationManager?.getProviders(true) ?: return null
        for (provider in providers) {
            try {
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) {
                    val timeStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(Date(location.time))
                    Log.i("======", "使用 lastKnownLocation[$provider]：$location, time: $timeStr")
                    return location
                }
            } catch (e: SecurityException) {
                // A provider that throws is skipped, and the loop tries the next one.
                Log.w("RxGPSTracker", "权限异常: $e")
            }
        }
        return null
    }

    /** 停止定位并清理资源 */
    fun stopUsingGPS() {
        // Clearing the emitter first makes late callbacks do nothing downstream. removeUpdates
        // drops both the single and the repeating request for this listener.
        emitter = null
        locationManager?.removeUpdates(this)
    }

    // ------------------ LocationListener 回调 ------------------

    override fun onLocationChanged(location: Location) {
        // The guard lets only the first fix count, whichever provider or request it comes from.
        if (!locationDelivered) {
            locationDelivered = true // 标记已向下游发送
            Log.i("======", "实时定位成功：$location")
            emitter?.onNext(location)
            // onComplete disposes the emitter, which already runs stopUsingGPS through the
            // cancellable; the explicit call below then repeats it with no further effect.
            emitter?.onComplete() // Observable完成
            stopUsingGPS()
        }
    }

    /**
     * Status and provider changes are ignored, so losing a provider is not reported and only the
     * timeout ends the wait.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    companion object {
        /**
         * Passed as a Float, so every update is reported no matter how far the device has moved.
         */
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES: Long = 0 // 0表示最小变化距离
        private const val MIN_TIME_BW_UPDATES = 2000L // 最小时间间隔 2秒
    }
}
