/*
 * Obtains one device location through up to three successive stages and publishes it, converted
 * from WGS-84 to GCJ-02, to shared LiveData and an RxBus event. initLocation tries RxGPSTracker
 * first; if that fails, a LocationGpt attempt starts, and if that fails, a timed retry chain
 * starts. All state lives in the companion object, so every caller shares the same LiveData and
 * flags. The atomic fromGPS flag lets the second and third stages publish only when no fix has
 * been recorded yet.
 */
package com.selsalio.user.viewmodel

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.selsalio.user.XQuApplication
import com.selsalio.user.entity.CityWrapper
import com.selsalio.user.entity.CoordsEntity
import com.selsalio.user.entity.LocationInfo
import com.selsalio.user.entity.LocationInfoFromGPS
import com.selsalio.user.helper.LocationGpt
import com.selsalio.user.utils.CoordinateTransform
import com.selsalio.user.utils.RxGPSTracker
import com.hjq.permissions.XXPermissions
import com.hwangjr.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class LocationViewModel : ViewModel() {

    companion object {

        /**
         * Only clear() writes this here, resetting it to null.
         */
        val current = MutableLiveData<CityWrapper>()
        /**
         * Receives LocationInfo(longitude, latitude) in that order: a pair (31.2, 121.4) from
         * wgs84ToGcj02 posts latitude 31.2 and longitude 121.4, then LocationInfo(121.4, 31.2).
         */
        val locationCity = MutableLiveData<LocationInfo?>()
        /**
         * These are set with postValue, so any thread may update them; clear() uses setValue
         * instead.
         */
        val longitude = MutableLiveData<Double>()
        val latitude = MutableLiveData<Double>()

        // 标记 GPS / 后台定位是否正在进行（true = 进行中）
        val gpsIsUsing = AtomicBoolean(false)

        // 标记是否已经从 GPS 成功获取过定位（避免重复处理和重试）
        private val fromGPS = AtomicBoolean(false)

        // 防止重复启动多个重试链路
        val isRetrying = AtomicBoolean(false)

        /**
         * Does nothing unless coarse or fine location permission is granted and the GPS provider
         * is on; it never asks for either itself. The subscription is disposed at the activity's
         * ON_DESTROY, so a fix arriving later is dropped.
         */
        fun initLocation(activity: FragmentActivity, fromIndex: Boolean = true) {

            val gpsTracker = RxGPSTracker(activity)
            var locationPermissionGranted = XXPermissions.isGranted(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) || XXPermissions.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)

            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (locationPermissionGranted && isGpsEnabled) {

                // 首次定位失败时改用 LocationGpt 定位
                gpsIsUsing.set(true)
                // doOnError only logs; the error still reaches the subscriber's error handler,
                // which hands over to the LocationGpt stage.
                gpsTracker.getLocation()
                    .subscribeOn(Schedulers.io())
                    .doOnError { error ->
                        Log.i("LocationViewModel", "gpsTracker doOnError: ${error.message}")
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ location ->
                        fromGPS.set(true)
                        Log.i("LocationViewModel", "location111: $location")
                        val gcj02 = CoordinateTransform.wgs84ToGcj02(location.latitude, location.longitude)
                        gpsIsUsing.set(false)
                        latitude.postValue(gcj02.first)
                        longitude.postValue(gcj02.second)
                        locationCity.postValue(LocationInfo(gcj02.second, gcj02.first))
                        // This stage sets fromGPS without checking it, so it publishes even after
                        // a later stage already did; its event carries retry_count 0, against 1
                        // and 2 for the later stages.
                        RxBus.get().post(LocationInfoFromGPS(CoordsEntity(gcj02.second, gcj02.first), "GPS", location.accuracy,
                            System.currentTimeMillis(), true, 0
                        ))
                        Log.i("LocationViewModel", "location222: $gcj02")
                    }, { error ->
                        initLocationKeep60(activity)
                    })
            }
        }

        /**
         *  调用 LocationGpt 定位，失败后进入退避重试
         */
        private fun initLocationKeep60(context: FragmentActivity) {
            // The flag is cleared on any delivered location, even one ignored because fromGPS is
            // already set. It is not cleared on onError, where the retry chain takes it over.
            gpsIsUsing.set(true)
            val gpsTracker = LocationGpt(context, object : LocationGpt.LocationCallback {
                override fun onLocationAvailable(location: Location) {
                    gpsIsUsing.set(false)
                    // compareAndSet lets only the first successful callback publish. Nothing here
                    // resets fromGPS, so later callbacks from this tracker are dropped.
                    if (fromGPS.compareAndSet(false, true)) {
                        val gcj02Pair = CoordinateTransform.wgs84ToGcj02(location.latitude, location.longitude)
                        longitude.postValue(gcj02Pair.second)
                        latitude.postValue(gcj02Pair.first)
                        locationCity.postValue(LocationInfo(gcj02Pair.second, gcj02Pair.first))
                        RxBus.get().post(LocationInfoFromGPS(CoordsEntity(gcj02Pair.second, gcj02Pair.first), "GPS", location.accuracy,
                            System.currentTimeMillis(), true, 1
                        ))
                    }
                }

                override fun onError(error: String) {
                    Log.i("LocationViewModel", "initLocationKeep60 onError: $error")
                        // Each error calls the retry chain; repeated calls return at once while a
                        // chain runs (isRetrying) or once a fix exists.
                        retryGpsWithBackoff(context)
                }
            })
            gpsTracker.start()
        }

        /**
         * 重试定位：当第一次 GPS 定位失败时触发。
         * 策略：5s, 10s, 20s, 60s, 60s, ... 直到成功或页面/Activity 销毁。
         */
        fun retryGpsWithBackoff(activity: FragmentActivity) {
            // 如果已经由 GPS 成功获取，就不再重试（双保险）
            if (fromGPS.get()) return
            // 防止重复启动（多次 error 或回调导致）
            if (!isRetrying.compareAndSet(false, true)) return
            // 重试时间序列
            val delays = listOf(5L, 10L, 20L) + generateSequence { 60L }.take(1000)
            // The delay list has 3 + 1000 = 1003 entries, so there are at most 1003 attempts.
            // concatMap waits for each attempt to finish before starting the next timer, so
            // attempts fall at least 5, 15, 35 and 95 seconds after start, then 60 or more seconds
            // apart.
            gpsIsUsing.set(true)
            // 构建 Observable 链：一次次尝试，每次间隔 delay 秒
            Observable.fromIterable(delays)
                .concatMap { delaySec ->
                    Observable.timer(delaySec, TimeUnit.SECONDS)
                        .flatMap { tick ->
                            // 校验 App 是否在前台
                            if (!XQuApplication.isForeground) {
                                // A skipped slot still uses up one delay entry, so time spent in
                                // the background shortens the remaining schedule rather than
                                // pausing it.
                                Log.w("LocationViewModel", "App 在后台，跳过本次定位重试 (${delaySec} 秒延迟)")
                                return@flatMap Observable.empty<Location>() // App 不在前台，不重试
                            }
                            Log.e("LocationViewModel", "开始重试: ${tick}")

                            val tracker = RxGPSTracker(activity)
                            // Each attempt uses a fresh tracker. An error here ends only this
                            // slot, because onErrorResumeNext turns it into an empty result.
                            tracker.retryLocation()
                                .subscribeOn(Schedulers.io())
                        }
                        .onErrorResumeNext { error: Throwable ->
                            // 这一次重试失败，但不影响后续定时重试（不阻塞流）
                            Log.e("LocationViewModel", "重试定位失败1: ${error.message}", error)

                            Observable.empty<Location>()
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                // 会在订阅后发出第一个成功的 location 就停止（自动取消未发完的 timer）
                .takeUntil { location: Location ->
                    gpsIsUsing.set(false)
                    // 第一次成功：标记 fromGPS 并赋值
                    if (fromGPS.compareAndSet(false, true)) {
                        val gcj02Pair = CoordinateTransform.wgs84ToGcj02(location.latitude, location.longitude)
                        longitude.postValue(gcj02Pair.second)
                        latitude.postValue(gcj02Pair.first)
                        locationCity.postValue(LocationInfo(gcj02Pair.second, gcj02Pair.first))
                        RxBus.get().post(LocationInfoFromGPS(
                            CoordsEntity(gcj02Pair.second, gcj02Pair.first),
                            "GPS",
                            accuracy = location.accuracy,
                            timestamp = System.currentTimeMillis(),
                            is_final = true, retry_count = 2
                        ))
                    }
                    // The predicate always returns true, so a location arriving when fromGPS is
                    // already set still ends the chain without publishing.
                    true
                }
                .doFinally {
                    // 无论结果如何，重置 isRetrying，以便下次页面再触发时可以重试
                    isRetrying.set(false)
                    // doFinally also runs when AutoDispose cancels at ON_DESTROY and when all
                    // slots are used up, so neither flag stays stuck at true.
                    gpsIsUsing.set(false)
                }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                    { /* success handled inside takeUntil */ },
                    { err -> Log.e("LocationViewModel", "重试定位失败2: ${err.message}", err) }
                )
        }

        /**
         * setValue requires the main thread. Coordinates reset to 0.0 rather than null, while
         * locationCity and the atomic flags are left as they are, so fromGPS stays set.
         */
        fun clear() {
            current.value = null
            longitude.value = 0.00
            latitude.value = 0.00
        }
    }


}
