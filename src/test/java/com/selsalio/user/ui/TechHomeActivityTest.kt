/*
 * Checks that TechHomeActivity.startActivity carries the technician id in its intent. A plain
 * Activity starts the page, the recorded intent builds it, and the page must expose the same id in
 * user_id and show the 技师详情 title.
 */
package com.selsalio.user.ui

import android.app.Activity
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TechHomeActivityTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun opensWithTheTechniciansIdUnderItsTitle() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TechHomeActivity.startActivity(from, "1007")
        val page = Robolectric.buildActivity(TechHomeActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertEquals("1007", page.user_id)
        assertTrue(texts(page.window.decorView).contains("技师详情"))
    }
}
