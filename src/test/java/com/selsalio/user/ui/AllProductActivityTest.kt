/*
 * Opens AllProductActivity and waits until its ProductListFragment's adapter has loaded, then
 * compares that data with the same serviceSearch call made directly. It then checks the visible
 * texts, and that tapping a row starts ServiceDetailActivity with that service's id. Last, it
 * checks the empty-list text.
 */
package com.selsalio.user.ui

import android.widget.TextView
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.tap
import com.selsalio.user.AppTestSupport.texts
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.ui.fragment.ProductListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllProductActivityTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun listsEveryServiceAndTapOpensThatServicesDetail() {
        val activity = Robolectric.buildActivity(AllProductActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single { it is ProductListFragment } as ProductListFragment
        // The list loads off the main thread, so waitUntil keeps idling the looper until the
        // adapter has data.
        waitUntil { fragment.adapter.data.isNotEmpty() }
        val services = Api.instance.serviceSearch().blockingFirst().data
        assertEquals(services.map { it.service_name }, fragment.adapter.data.map { it.service_name })
        val screen = texts(activity.window.decorView)
        assertTrue(screen.containsAll(listOf("全部套餐", services[0].service_name, "¥ 198.00", "¥168.00")))

        // Position 1 is used rather than 0, so the id check shows that the tapped row's own
        // service is passed on.
        tap(fragment.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ServiceDetailActivity::class.java.name, next.component!!.className)
        assertEquals(services[1].id, next.getStringExtra("id"))

        // Whatever the caller passes, an empty list says there are no packages.
        fragment.buildEmptyView()
        // buildEmptyView is called with no argument. Its text is read through the adapter's empty
        // layout.
        assertEquals("暂无套餐", fragment.adapter.emptyLayout!!.findViewById<TextView>(R.id.tv_empty).text)
    }
}
