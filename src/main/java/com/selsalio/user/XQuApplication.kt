/*
 * Tracks activity state through lifecycle callbacks and installs app-wide error handling. It also
 * holds shared helpers in its companion object. onCreate sets the static application first, then
 * installs the coroutine and RxJava error handlers, pre-initialises analytics and registers itself
 * for activity callbacks. The callbacks keep the created-activity list, the started count, the
 * foreground flag and a weak current-activity reference up to date. loadNotification and
 * finishAllActivity read that state. initThreadSDK finishes SDK setup later and depends on
 * application already being set.
 */
package com.selsalio.user

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.net.shoot.sharetracesdk.ShareTrace

import com.bumptech.glide.Glide
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.selsalio.user.entity.Notify
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.exception.ApiException
import com.selsalio.user.exception.AppCrashHandler
import com.selsalio.user.exception.BusinessException
import com.selsalio.user.helper.ApkMD5Helper
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.WebActivity
import com.selsalio.user.ui.web.WebSplashActivity
import com.selsalio.user.ui.web.WebViewActivity
import com.selsalio.user.upgrade.UpgradeManager
import com.selsalio.user.utils.DeviceUtils
import com.selsalio.user.utils.ToastUtils
import com.igexin.sdk.PushManager
import com.tencent.bugly.library.Bugly
import com.tencent.bugly.library.BuglyBuilder
import com.tencent.bugly.library.BuglyLogLevel
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope

import retrofit2.HttpException

import timber.log.Timber

/**
 * Being a CameraXConfig.Provider lets CameraX take its configuration from getCameraXConfig instead
 * of needing it set up elsewhere.
 */
class XQuApplication : Application(), Application.ActivityLifecycleCallbacks, CameraXConfig.Provider {
    private val applicationScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else because companion helpers such as goPermissionSetting and
        // initThreadSDK read the lateinit application, and reading it earlier would throw.
        application = this
        // Runs early so globalExceptionHandler, which is lateinit, exists before any coroutine can
        // reference it.
        installErrorHandlers()
        // Only pre-initialises analytics; the full init with device type happens in initThreadSDK.
        UMConfigure.preInit(
            this,
            "YOUR_UMENG_APPKEY",
            "huawei"
        )
        registerActivityLifecycleCallbacks(this)
        Thread.setDefaultUncaughtExceptionHandler(AppCrashHandler())
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    /**
     * Started minus stopped activities, so 1 means exactly one activity is currently started.
     */
    var acCount = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        acCount++
        if (acCount == 1 && (activity is WebSplashActivity || activity is WebActivity)) {
            return
        }
        if (activity !is WebSplashActivity) UpgradeManager.showUpgradeDialog(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is WebViewActivity) {
            Timber.d("WebViewActivity resumed")
        }
        isForeground = true
        // A weak reference keeps the companion from holding a destroyed activity; loadNotification
        // uses it as its default target.
        currentActivity = WeakReference(activity)
        //禁止控制双击到达频率
        if (isFastLaunch(800)) {
            return
        }
        // Reached only when isFastLaunch lets the call through, so resumes within 800 ms of the
        // last recorded one never log.
        if (acCount == 1) {
            Log.i("======", "onActivityResumed: 后台回前台" )
        }

    }


    private var lastClickTime = 0L

    /**
     * 距上次调用不足 duration 毫秒时返回 true.
     *
     */
    fun isFastLaunch(duration: Int): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastClickTime
        // A difference of 0 or a negative value falls outside the range and counts as not fast.
        // With duration 800 and lastClickTime 1000, a call at 1500 returns true and leaves 1000
        // stored. A call at 1800 returns false and stores 1800, so rapid calls do not extend the
        // window.
        if (timeDifference in 1..<duration) {
            // 两次点击间隔不足
            return true
        }
        lastClickTime = currentTime
        return false
    }

    override fun onActivityPaused(activity: Activity) {
        // The flag is false only between one activity pausing and the next resuming.
        isForeground = false
    }

    override fun onActivityStopped(activity: Activity) {
        acCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Keeps the list limited to activities that are created and not yet destroyed.
        activities.remove(activity)

    }


    private fun installErrorHandlers() {
        //添加协程异常处理器
        globalExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) { 
                // A BusinessException with code -1 is only logged. Other business or API errors
                // show their message, or a fallback, as a toast.
                if (exception is BusinessException || exception is ApiException) {
                    if (exception is BusinessException && exception.code == -1) {
                        Timber.e(exception)
                    } else mainHandler.post {
                        ToastUtils.show(exception.message ?: "未知错误")
                    }
                } else if (exception is HttpException) {
                    val httpCode = exception.code()
                    // Other HTTP status codes are dropped without a toast or a log.
                    if (httpCode == 404 || httpCode == 500 || httpCode == 502) {
                        mainHandler.post {
                            ToastUtils.show("网络异常")
                        }
                    }
                } else if (exception is UnknownHostException) {
                    mainHandler.post {
                        ToastUtils.show("网络连接异常")
                    }
                } else if (exception is SocketTimeoutException) {
                    mainHandler.post {
                        ToastUtils.show("网络连接超时")
                    }
                } else {// 如果都不是就打印
                    Timber.e(exception)
                }
            }
        }

        //设置RxJava的默认异常处理器
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            if (e is OnErrorNotImplementedException) {
                // Only errors thrown where no onError was supplied are unwrapped. One without a
                // cause is ignored entirely, and every other error type is just logged.
                if (e.cause == null) return@setErrorHandler
                val cause = e.cause
                if (cause is BusinessException || cause is ApiException) {
                    if (cause is BusinessException && cause.code == -1) {
                        Timber.e(e)
                        return@setErrorHandler
                    }
                    // Unlike the coroutine handler, an empty message here is logged instead of
                    // showing the fallback toast.
                    if (cause?.message.isNullOrEmpty()) { 
                        Timber.e(e)
                    } else mainHandler.post {
                        ToastUtils.show(
                            if (e.cause?.message != null) {
                                e.cause!!.message!!
                            }else "未知错误")
                    }
                } else if (cause is HttpException) {
                    val httpCode = cause.code()
                    if (httpCode == 404 || httpCode == 500 || httpCode == 502) {
                        mainHandler.post {
                            ToastUtils.show("网络异常")
                        }
                    }
                } else if (cause is UnknownHostException) {
                    mainHandler.post {
                        ToastUtils.show("网络连接异常")
                    }
                } else if (cause is SocketTimeoutException) {
                    mainHandler.post {
                        ToastUtils.show("网络连接超时")
                    }
                } else {// 如果都不是就打印
                    Timber.e(e)
                }
            } else Timber.e(e)
        }
    }


    companion object {
        @Volatile
        var visitTimeMillis: Long = 0
        var isColdStart = true //冷启动
        @Volatile
        var isDialogVisible = false
        /**
         * True while a notification is being checked or its image fetched, so a second call in
         * that time is dropped.
         */
        @Volatile
        var waitNotify = false
        lateinit var application: Application
        var currentActivity: WeakReference<Activity>? = null

        var imConnected = false

        var isForeground = false

        var jumpUrl: String = ""

        /**
         * 支付中
         */
        var paying = false

        /**
         * 支付中单号
         */
        var payingOrder: String = ""

        /**
         * 全局异常处理器
         */
        lateinit var globalExceptionHandler: CoroutineExceptionHandler

        var shouldInterceptorUrls: Array<String>? = null

        /**
         * 主线程 Handler
         */
        var mainHandler: Handler = Handler(Looper.getMainLooper())

        val privateImageList: MutableList<String> = ArrayList()

        fun loadNotification(
            entity: Notify,
            activity: Activity? = currentActivity?.get(),
            dialogCreator: (Notify) -> DialogFragment
        ) {
            // Locking on the companion makes the checks and the setting of waitNotify one step for
            // callers on different threads.
            synchronized(this) {
                // For example, a dialog shown at 10000 ms blocks a call at 12000 ms because 2000 <
                // 3000.
                if (System.currentTimeMillis() - visitTimeMillis < (3 * 1000) || waitNotify) return
                if (activity !is FragmentActivity || isDialogVisible) return
                waitNotify = true
                // Entries are split on commas and matched exactly against "userId-notifyId", so a
                // partial id never counts as seen.
                val ids = SharedPrefs.instance
                    .notifyList
                    .split(",")
                Observable.just(entity)
                    .subscribeOn(Schedulers.io())
                    .map {
                        val alreadySeen = ids.contains(UserEntity.instance.id + "-" + it.id)
                        if (!alreadySeen) {
                            if (!it.image_url.isNullOrEmpty()) {
                                // Blocks the IO thread until the image is in the Glide cache, so
                                // the dialog has it ready when shown.
                                Glide.with(activity).downloadOnly().load(it.image_url).submit().get()
                            }
                            true
                        } else false

                    }.observeOn(AndroidSchedulers.mainThread())
                    // A seen notice, a failed download or a closed screen also lets the next one through.
                    .doFinally { waitNotify = false }
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        // Only unseen notices open a dialog, and only those update
                        // visitTimeMillis.
                        if (it) {
                            waitNotify = false
                            visitTimeMillis = System.currentTimeMillis()
                            val dialog = dialogCreator(entity)
                            // The tag is the class name plus the current time, so repeated dialogs
                            // of one type get distinct fragment tags.
                            dialog.show(activity.supportFragmentManager, generateTag(dialog))
                        }

                    }


            }
        }

        private fun generateTag(dialog: DialogFragment): String {
            return dialog.javaClass.simpleName + System.currentTimeMillis()
        }

        private const val BATCH_SIZE = 100

        private val activities: MutableList<Activity> = ArrayList()
        /**
         * Calls finish on every activity created and not yet destroyed; each one leaves the list
         * later through onActivityDestroyed.
         */
        fun finishAllActivity() {
            for (activity in activities) {
                activity.finish()
            }
        }

        /**
         * 跳转到当前应用的设置页面
         */
        fun goPermissionSetting() {
            application.startActivity(getAppDetailSettingIntent())
        }

        /**
         * 获取应用详情页面的Intent
         *
         * @return 应用详情页面的Intent
         */
        fun getAppDetailSettingIntent(): Intent {
            val localIntent = Intent()
            // NEW_TASK is required because the intent is started from the application context, not
            // from an activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package name is fixed in the string, not read from the context.
            localIntent.setData(Uri.fromParts("package", "com.selsalio.user", null))
            return localIntent
        }

        /**
         * 第三方插件初始化
         */
        fun initThreadSDK() {
            Log.i("======", "initThreadSDK: " )
            ShareTrace.init(application)
            PushManager.getInstance().initialize(application)
            // Bugly and device-identifier setup are wrapped so a failure there still lets
            // analytics init run below.
            try {
                initBugly()
                DeviceIdentifier.register(application)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Consent is reported before UMConfigure.init, completing the preInit done in
            // onCreate.
            UMConfigure.submitPolicyGrantResult(application, true)
            UMConfigure.init(
                application,
                "YOUR_UMENG_APPKEY",
                "huawei",
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            UMConfigure.setLogEnabled(false)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
        private fun initBugly() {
            val strategy = BuglyBuilder(
                "YOUR_BUGLY_APP_ID",
                "YOUR_BUGLY_APP_KEY"
            )
            strategy.uniqueId = DeviceUtils.getUniqueId(application)
            // The user id is read once, when this method runs.
            strategy.userId = UserEntity.instance.userId()
            strategy.deviceModel = Build.MODEL
            // Appends the first five characters of the APK's MD5 to the version. If getMD5 returns
            // null, the safe call makes this "1.1.2-null".
            strategy.appVersion = "1.1.2-" + ApkMD5Helper.getMD5(application.packageCodePath)?.substring(0, 5)
            strategy.buildNumber = "12"
            strategy.appVersionType = "Release"
            strategy.appChannel = "huawei"
            strategy.logLevel = BuglyLogLevel.LEVEL_DEBUG
            strategy.enableAllThreadStackCrash = true
            strategy.enableAllThreadStackAnr = true
            strategy.enableCrashProtect = true
            strategy.debugMode = false
            // Only UnsatisfiedLinkError is caught here; other exceptions reach the try in
            // initThreadSDK.
            try {
                Bugly.init(application, strategy)
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }


        /**
         *  app 是否处于审核中
         *
         * @return 审核中，返回true
         */
        fun appInReview(): Boolean {
            // Reads a stored flag only; no request is made here.
            return SharedPrefs.instance.app_in_review
        }
    }
}
