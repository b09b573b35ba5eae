/*
 * Launch screen that holds the system splash until renderUI sets isReady, then opens the web page.
 * onCreate installs the splash and cancels each draw pass while the flag is false. renderUI
 * releases the splash, clears notifications and calls initApp once the protocol is accepted,
 * either as stored in SharedPrefs or as confirmed through LoginViewModel.checkProtocol. initApp
 * initialises the SDK, waits, stores the web URL and hands over to ConsumerWebActivity.
 * unzipAssetsZip separately extracts a bundled ZIP into a version folder under internal storage.
 */
package com.selsalio.user.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.NotificationManagerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selsalio.user.BuildConfig
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.databinding.ActivitySplashWebBinding
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.viewmodel.LoginViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebSplashActivity : ParentActivity<ActivitySplashWebBinding>(
    R.layout.activity_splash_web
) {

    /**
     * Set only in renderUI and read in onPreDraw. While it is false, every pre-draw pass returns
     * false, so the splash keeps showing.
     */
    @Volatile
    private var isReady = false
    /**
     * Created on first access through ViewModelProvider, so it is scoped to this activity.
     */
    val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 安装启动页，必须在 super.onCreate() 之前
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // 保持启动页，直到 isReady = true
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Once ready, the listener removes itself so later frames are not checked.
                    return if (isReady) {
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        false // 保持启动页
                    }
                }
            }
        )
    }


    override fun renderUI() {
        // 非任务根且由桌面图标启动时直接结束
        if (!isTaskRoot) {
            // Only a launcher-icon start is dropped; other intents reaching a non-root instance
            // continue with the setup below.
            if (intent != null && intent.action == Intent.ACTION_MAIN
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            ) {
                finish()
                return
            }
        }
        // Set before any async work, so the splash is released at once rather than after the
        // protocol check and the delay in initApp.
        isReady = true
        this@WebSplashActivity.setStatusBarColor("#000000")
        this@WebSplashActivity.setAndroidNativeLightStatusBar(false)
        // 取消所有通知
        NotificationManagerCompat.from(this@WebSplashActivity).cancelAll()

        // Acceptance is persisted, so the check runs only until it succeeds. If checkProtocol
        // returns false, nothing further happens and this screen stays open.
        if (SharedPrefs.instance.allowProtocol) {
            initApp()
        } else {
            lifecycleScope.launch {
                if (viewModel.checkProtocol(this@WebSplashActivity)) {
                    SharedPrefs.instance.allowProtocol = true
                    initApp()
                }
            }
        }

    }


    private fun initApp() {
        val start = System.currentTimeMillis()
        var end = 0L
        // The block runs in lifecycleScope, so destroying the activity during init or the delay
        // cancels the hand-off.
        lifecycleScope.launch {
            // 初始化SDK
            XQuApplication.initThreadSDK()
            end = System.currentTimeMillis()
            // The wait is the SDK init time, floored at 1500 ms. For example, a 400 ms init leads
            // to a further 1500 ms wait, and a 2000 ms init leads to a further 2000 ms.
            val duration = ((end - start).coerceAtLeast(1500))

            delay(duration)
            XQuApplication.isColdStart = false
            SharedPrefs.instance.webUrl = "https://h5.app.example"
            ConsumerWebActivity.openUrl(this@WebSplashActivity, "https://h5.app.example")
            // Finishing takes the splash off the back stack, so Back from the web screen does not
            // return here.
            finish()
        }
    }

    /**
     * 解压assets中的ZIP文件到内部存储
     * @param context 应用上下文
     * @param zipFileName assets中的ZIP文件名，如"dist.zip"
     * @return 解压成功返回index.html路径，失败返回null
     */
    suspend fun unzipAssetsZip(
        context: Context,
        zipFileName: String = "dist_old.zip",
    ): String? = withContext(Dispatchers.IO) {
        // Only IOException is caught; it is printed and null is returned.
        try {
            val assetManager = context.assets
            val internalDir = context.filesDir
            var webVersion: String? = null
            if (!internalDir.exists()) {
                internalDir.mkdirs()
            }

            // 打开assets中的ZIP文件并创建ZipInputStream
            val inputStream = assetManager.open(zipFileName)
            val zipInputStream = ZipInputStream(inputStream)

            // Every branch must close the entry and fetch nextEntry before it continues, or the
            // loop would stay on the same entry.
            var zipEntry: ZipEntry? = zipInputStream.nextEntry
            while (zipEntry != null) {
                val entry: ZipEntry = zipEntry
                // 跳过MACOS系统生成的文件
                if (entry.name.contains("__MACOSX") || entry.name.contains("._")) {
                    zipInputStream.closeEntry()
                    zipEntry = zipInputStream.nextEntry
                    continue
                }

                // Each entry is written to filesDir/DIST_VERSION/entry name, so each bundled
                // version extracts into its own folder.
                val entryFile = File(internalDir.absolutePath + File.separator + BuildConfig.DIST_VERSION, entry.name)
                if (entryFile.parentFile?.exists() == false) {
                    entryFile.parentFile?.mkdirs()
                }

                if (entry.isDirectory) {
                    entryFile.mkdirs()
                    zipInputStream.closeEntry()
                    zipEntry = zipInputStream.nextEntry
                    // The code looks at the entry that follows a directory; the first such name
                    // without a slash is kept in webVersion.
                    val nextName = zipEntry?.name
                    if (webVersion == null && nextName != null && !nextName.contains("/")) {
                        webVersion = nextName.replace("/", "")
                    }
                    continue
                }
                FileOutputStream(entryFile).use { output ->
                    zipInputStream.copyTo(output)
                }
                zipInputStream.closeEntry()
                zipEntry = zipInputStream.nextEntry
            }
            // The path is built, not checked; it is returned whether or not the archive held
            // dist/index.html.
            val indexFile = File(
                filesDir.absolutePath + File.separator + BuildConfig.DIST_VERSION,
                "dist" + File.separator + "index.html"
            )
            zipInputStream.close()
            val path = indexFile.absolutePath
            // DIST_VERSION must be numeric. If it is not, toInt throws NumberFormatException,
            // which is not an IOException, so the catch does not handle it.
            SharedPrefs.instance.webAppVersion = BuildConfig.DIST_VERSION.toInt()
            path
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
