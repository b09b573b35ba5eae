/*
 * Stateless device helpers for vibration, notification state and settings, and a date string. They
 * also check battery optimisation, installed packages, root, emulator builds, USB debugging and
 * VPN, and turn a Gson-serialised list into Base64. Each call reads system services or build
 * properties fresh. Several use XQuApplication.application instead of a passed context, so that
 * must be set before they run. Several checks catch their exceptions and return false.
 */
package com.selsalio.user.utils

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Base64

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.selsalio.user.XQuApplication
import com.igexin.sdk.PushManager

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object SystemUtils {

    //震动
    fun vibrator(context: Context,duration:Long,amplitude:Int){
        //获取系统震动服务
        val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // From API 26 a one-shot VibrationEffect is played with alarm usage attributes. The
        // amplitude must be 1..255 or DEFAULT_AMPLITUDE, or createOneShot throws. Older versions
        // use only the duration and ignore the amplitude.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vib.hasAmplitudeControl()) {
                vib.vibrate(VibrationEffect.createOneShot(duration,amplitude), AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build())
            } else {
                vib.vibrate(VibrationEffect.createOneShot(duration,amplitude), AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build())
            }
        }else{
            vib.vibrate(duration)
        }
    }

    //通知权限
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean{
        try {
             // Any exception yields false, the same result as notifications being off.
             return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }catch (e:Exception){}
        return false
    }

    //打开通知
    fun openNotification(activity: FragmentActivity){
        // Passes the activity to the push SDK's PushManager to open its notification settings
        // flow.
        PushManager.getInstance().openNotification(activity)
    }

    //获取系统当前时间
    fun getNow():String{
        val year:String
        val month:String
        val day:String
        // The pattern pads month and day to two digits, while the Calendar branch does not; month
        // 3, day 5 gives -03-05 here but -3-5 below. Both use the default time zone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            return formatter.format(Date())
        }else{
            val calendar = Calendar.getInstance()
            year = calendar[Calendar.YEAR].toString()
            // Calendar.MONTH 从0开始
            month = (calendar[Calendar.MONTH] + 1).toString()
            day = calendar[Calendar.DAY_OF_MONTH].toString()
            return "${year}-${month}-${day}"
        }
    }

    //判断是否为耗电白名单
    fun isIgnoringBatteryOptimizations():Boolean{
        val pm = XQuApplication.application.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Checks this literal package name, not the context's own package. It returns true only
        // while that package is exempt from battery optimisation.
        return pm.isIgnoringBatteryOptimizations("com.selsalio.user")
    }

    //判断app是否已安装
    fun inInstallApp(pkgName:String): Boolean {
        // Asks the package manager; other apps' data directories are hidden from this one.
        return try {
            // Flag 0 asks for no extra package details; only whether the lookup succeeds matters.
            XQuApplication.application.packageManager.getPackageInfo(pkgName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    //判断是否为root
    fun isRoot():Boolean{
        try {
            // Only these two fixed su paths are checked. An exception, such as denied file access,
            // gives false.
            val suppath = File("/system/bin/su")
            if (suppath.exists()){
                return true
            }
            val suxpath = File("/system/xbin/su")
            if (suxpath.exists()){
                return true
            }
        }catch (e:Exception){}
        return false
    }

    //判断是否为模拟手机
    fun isFeatures(): Boolean {
        // True if any build property matches one of these markers. Because && binds tighter than
        // ||, the BRAND and DEVICE prefixes must both match for that case to count.
        return (
                Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("vbox")
                        || Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("test-keys")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator")
                        || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                        || "google_sdk" == Build.PRODUCT)
    }

    //USB调试是否开启
    fun isAdbDebuggingEnabled(contentResolver: ContentResolver) :Boolean{
        try {
            //1 为开启 ， 0为关闭
            return Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    //VPN是否开启
    fun isVpnConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 遍历所有网络
        for (network in cm.allNetworks) {
            val nc = cm.getNetworkCapabilities(network)
            if (nc?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                return true
            }
        }
        return false
    }

    //json转base64
    fun listToBase64(data:List<Any>):String{
        // List 转 JSON
        val jsonData = Gson().toJson(data)
        // JSON 转 Base64
        val base64Data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Neither branch adds line breaks, so both give the same text.
            java.util.Base64.getEncoder().encodeToString(jsonData.toByteArray())
        }else{
            // Both branches encode the UTF-8 bytes of the JSON without line breaks; e.g. listOf(1)
            // becomes JSON [1], which encodes as WzFd.
            Base64.encodeToString(jsonData.toByteArray(),Base64.NO_WRAP)
        }
        return base64Data
    }
}
