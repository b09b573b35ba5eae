/*
 * Checks UpgradeManager's offer dialog in three cases. An upgrade found during the splash is
 * offered on the next screen, and accepting it opens a view intent. A non-forced upgrade is
 * offered once a day, while a forced one is shown again with no way to decline. The manager keeps
 * its state in statics, so @After clears it.
 */
package com.selsalio.user.upgrade

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.clickText
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.ui.SplashActivity
import com.selsalio.user.ui.UVerifyLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpgradeManagerTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    /**
     * Nullable, since no dialog may have been shown yet.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun upgradeInConfigIsOfferedOnTheNextScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Consent starts the config fetch and then the next screen, which is awaited and rebuilt
        // from the same intent so that its setup shows the offer.
        clickText(splash.window.decorView, "同意并接受")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        Robolectric.buildActivity(UVerifyLoginActivity::class.java, app.nextStartedActivity).setup()
        val offer = dialog()!!
        assertTrue(offer.isShowing)
        // The offer names the version from the test server's config.
        assertTrue(AppTestSupport.texts(offer.window!!.decorView).any { "1.1.3" in it })
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppTestSupport.idle()
        // Accepting starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
    }

    @Test
    fun offeredOnceADayUnlessForced() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UpgradeManager.downloadEntity = DownloadEntity("http://127.0.0.1/app.apk", "新版本", false)
        UpgradeManager.showUpgradeDialog(activity)
        dialog()!!.dismiss()
        // A second non-forced offer the same day is not shown, so the latest dialog is still the
        // dismissed one.
        UpgradeManager.showUpgradeDialog(activity)
        assertFalse(dialog()!!.isShowing)

        UpgradeManager.downloadEntity = DownloadEntity("http://127.0.0.1/app.apk", "必须更新", true)
        // A forced upgrade is shown despite the offer already made today.
        UpgradeManager.showUpgradeDialog(activity)
        val forced = dialog()!!
        assertTrue(forced.isShowing)
        assertNotNull(forced.getButton(AlertDialog.BUTTON_POSITIVE))
        // The negative button is GONE, so a forced upgrade cannot be declined.
        assertEquals(android.view.View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
    }

    @After
    fun forgetUpgrade() {
        // The manager keeps its upgrade and dialog in statics, which outlive a test.
        UpgradeManager.downloadEntity = null
        // Dismissed so that a dialog left showing does not leak into the next test.
        dialog()?.dismiss()
    }
}
