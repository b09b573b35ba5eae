/*
 * Checks start-up under Robolectric. The manifest's application is SophixStubApplication, yet
 * XQuApplication.application is set and its crash handler is installed.
 * XQuApplication.finishAllActivity then finishes an open splash screen.
 */
package com.selsalio.user

import org.robolectric.RuntimeEnvironment
import com.selsalio.user.exception.AppCrashHandler
import com.selsalio.user.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun hotPatchStubHandsControlToTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() is SophixStubApplication)
        assertTrue(XQuApplication.application is XQuApplication)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is AppCrashHandler)
        // setup() runs create, start and resume, so the splash is a live activity before
        // finishAllActivity is called.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        XQuApplication.finishAllActivity()
        assertTrue(splash.isFinishing)
    }
}
