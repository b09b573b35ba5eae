/*
 * Runs the app's startup screen. It first checks protocol acceptance, then fetches the config and
 * the city list in parallel and stores the cities locally. After that it reports device
 * identifiers, refreshes the logged-in user and routes to login or home. Control passes renderUI →
 * initApp → goHome → goHomeNext, each stage launched in lifecycleScope, so destroying the activity
 * cancels whatever is still pending. A failed config fetch or device activation still leads to
 * navigation.
 */
package com.selsalio.user.ui

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.api.Api
import com.selsalio.user.databinding.ActivitySplashWebBinding
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.helper.AppDatabase
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.utils.DeviceUtils
import com.selsalio.user.viewmodel.LoginViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SplashActivity : ParentActivity<ActivitySplashWebBinding>(R.layout.activity_splash_web) {

    private val defaultIntervalTime: Long = 2000L

    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun renderUI() {
        // A launcher MAIN intent arriving while this activity is not the task root means the app
        // already has a running task, so this extra instance closes instead of repeating startup.
        if (!isTaskRoot) {
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN == action
                ) {
                    finish()
                    return
                }
            }
        }

        // A stored acceptance skips the check; otherwise only a true result saves the flag and
        // continues, and on false the splash stays open with no navigation.
        if (SharedPrefs.instance.allowProtocol) {
            initApp()
        } else {
            lifecycleScope.launch {
                val result = viewModel.checkProtocol(this@SplashActivity)
                if (result) {
                    SharedPrefs.instance.allowProtocol = true
                    initApp()
                }
            }
        }
    }

    private fun initApp() {
        // 关闭之前的通知
        NotificationManagerCompat.from(this@SplashActivity).cancelAll()
        val systemCurrentTime = System.currentTimeMillis()
        var finishTimeMillis = 0L

        lifecycleScope.launch {
            try {
                // Both requests start before either await, so they run concurrently; an exception
                // from either await goes to the catch, which still moves on to goHome.
                val configDeferred =
                    async { Api.instance.getConfig() }
                val configCityDeferred =
                    async { Api.instance.getConfigCity() }

                val configResponse = configDeferred.await()
                val configCityResponse = configCityDeferred.await()

                // Config is applied only on an OK response; a failed city response leaves the
                // database as it was.
                if (configResponse.isOk()) {
                    viewModel.applyConfig(configResponse.data)
                }

                if (configCityResponse.isOk()) {
                    // A null or empty city list skips the write entirely.
                    configCityResponse.data.all_city?.let { cities ->
                        if (cities.isNotEmpty()) {
                            // NonCancellable lets the insert finish even if the activity's scope
                            // is cancelled during the write.
                            withContext(Dispatchers.IO + NonCancellable) {
                                AppDatabase.getDatabase(XQuApplication.application).cityDao()
                                    .insertAll(cities)
                            }
                        }
                    }
                }
                finishTimeMillis = System.currentTimeMillis()
                goHome()
            } catch (e: Exception) {
                Timber.e("onError: ${e.message}")
                finishTimeMillis = System.currentTimeMillis()
                goHome()
            }
        }
    }

    private fun goHomeNext() {
        // Stops a second navigation from starting once the activity is already finishing.
        if (isFinishing) return

        lifecycleScope.launch {
            // Without a login, the user-info request is skipped and the login screen opens
            // directly.
            if (!UserEntity.isLogin()) {
                startActivity(Intent(this@SplashActivity, UVerifyLoginActivity::class.java))
                finish()
                return@launch
            }

            try {
                val response = withContext(Dispatchers.IO) { Api.instance.myInfo() }
                // A non-OK response leaves the current UserEntity.instance unchanged.
                if (response.isOk()) {
                    UserEntity.instance = response.data.me
                }
            } catch (e: CancellationException) {
                throw e // the splash closed meanwhile: nothing opens
            } catch (e: Exception) {
                // A failed request also keeps the existing user data and opens home.
                Timber.e("Error fetching user info: ${e.message}")
            }
            startActivity(
                Intent(this@SplashActivity, HomeActivity::class.java).apply {
                    // If HomeActivity is already in the back stack, the activities above it are
                    // cleared rather than a new copy being stacked.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            )
            finish()
        }
    }

    private fun goHome() {
        XQuApplication.initThreadSDK()

        lifecycleScope.launch {
            try {
                // Identifier lookups and the activation call run off the main thread, and a null
                // MAC address is sent as an empty string.
                withContext(Dispatchers.IO) {
                    val uniqueId = DeviceUtils.getUniqueId(XQuApplication.application)
                    val imei = DeviceIdentifier.getIMEI(XQuApplication.application)
                    val androidID = DeviceIdentifier.getAndroidID(XQuApplication.application)
                    val macAddress = DeviceUtils.macAddress
                    val oaid = DeviceIdentifier.getOAID(XQuApplication.application)
                    Api.instance.deviceActive(uniqueId, imei, androidID, macAddress ?: "", oaid)
                }
            } catch (e: Exception) {
                Timber.e("Error activating device: ${e.message}")
            } finally {
                // Navigation proceeds whether activation succeeded or threw.
                goHomeNext()
            }
        }
    }

}
