/*
 * Robolectric tests for the technicians tab. setUp grants location, enables GPS, builds
 * HomeActivity, waits for a GPS listener, simulates one fix and switches to the 技师 tab, so every
 * test starts with the first page listed for that fix. Each expectation is the stub server's own
 * answer to an equivalent techSearch request built from the GCJ-02 form of the fix, so the tests
 * check what the fragment sends rather than fixed ids. Filters change through the popups by
 * tapping texts, and the test then updates its own request to match.
 */
package com.selsalio.user.ui.fragment

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout.RefreshStatus
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lxj.xpopup.core.BasePopupView
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.find
import com.selsalio.user.AppTestSupport.tap
import com.selsalio.user.AppTestSupport.texts
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.api.Api
import com.selsalio.user.entity.RequestUserList
import com.selsalio.user.ui.HomeActivity
import com.selsalio.user.ui.TechHomeActivity
import com.selsalio.user.utils.CoordinateTransform
import com.selsalio.user.utils.DateUtils
import kotlinx.coroutines.runBlocking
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
class TechFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.05; accuracy = 5f }
    /**
     * gcj is a (latitude, longitude) pair, which is why near() passes its second element as
     * longitude.
     */
    private val gcj = CoordinateTransform.wgs84ToGcj02(fix.latitude, fix.longitude)
    private lateinit var home: HomeActivity
    private lateinit var fragment: TechFragment

    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        AppTestSupport.login()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fix is simulated only after the page has registered its GPS listener, otherwise no
        // listener would receive it.
        waitUntil { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // Timestamps are set just before the fix is simulated, so they are current when it is
        // delivered.
        fix.time = System.currentTimeMillis()
        fix.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        shadowOf(locationManager).simulateLocation(fix)
        tapText(home.bindingView.navView) { it == "技师" }
        fragment = home.supportFragmentManager.fragments.single { it is TechFragment } as TechFragment
        waitUntil { fragment.adapter.data.isNotEmpty() }
    }

    /** Taps a visible text as a finger would: the touch lands on its nearest clickable ancestor. */
    private fun tapText(root: View = home.window.decorView, match: (String) -> Boolean) {
        var view = find(root) { it is TextView && it.isShown && match(it.text.toString()) }!!
        // Climbs through parents to the first clickable view, failing with a cast error if it
        // reaches the root without finding one.
        while (!view.isClickable) view = view.parent as View
        tap(view)
    }

    private fun closePopup() = tap(find(home.window.decorView) { it is BasePopupView }!!)

    private fun listed(): List<String> {
        // Waits for any refresh to finish, so the ids come from the list that the last filter
        // change produced.
        waitUntil { fragment.refreshLayout.currentRefreshStatus != RefreshStatus.REFRESHING }
        return fragment.adapter.data.map { it.id }
    }

    private fun served(request: RequestUserList, next: String? = null) =
        runBlocking { Api.instance.techSearch(request, next) }.data.users.map { it.id }

    private fun near() = RequestUserList(longitude = gcj.second, latitude = gcj.first)

    @Test
    fun listsTechniciansNearTheFixAndLoadsMorePagesThroughNextUrl() {
        assertEquals(served(near()), listed())
        // The first page holds 10 technicians; two more scrolls bring 20 and then 25, which must
        // equal a single request with a limit of 100.
        assertEquals(10, fragment.adapter.data.size)
        assertTrue(texts(fragment.recyclerView).contains(fragment.adapter.data[0].username))
        tap(fragment.recyclerView.getChildAt(0))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(TechHomeActivity::class.java.name, page.component!!.className)
        assertEquals(fragment.adapter.data[0].id, page.getStringExtra("user_id"))

        fragment.recyclerView.scrollToPosition(fragment.adapter.itemCount - 1)
        waitUntil { fragment.adapter.data.size == 20 }
        fragment.recyclerView.scrollToPosition(fragment.adapter.itemCount - 1)
        waitUntil { fragment.adapter.data.size == 25 }
        val all = served(near().copy(limit = "100"))
        assertEquals(all, fragment.adapter.data.map { it.id })
    }

    @Test
    fun failedLoadMoreKeepsTheListAndRetriesTheSamePage() {
        val page2 = fragment.nextUrl!!
        // The saved page-2 link is replaced by a path that makes load-more fail while the first
        // page stays listed.
        fragment.nextUrl = AppTestSupport.server.url() + "/api/v1/tech/missing"
        fragment.onLoadMore()
        waitUntil { fragment.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        assertEquals(served(near()), fragment.adapter.data.map { it.id })

        fragment.nextUrl = page2
        fragment.onLoadMore()
        waitUntil { fragment.adapter.data.size == 20 }
        // After the retry the list must equal one request with limit 20, that is, the first two
        // pages together.
        val twoPages = served(near().copy(limit = "20"))
        assertEquals(twoPages, fragment.adapter.data.map { it.id })

        // Without a network the next load-more fails too, and the list stays as it was.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        fragment.onLoadMore()
        waitUntil { fragment.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        assertEquals(twoPages, fragment.adapter.data.map { it.id })
    }

    @Test
    fun popupsAndSwitchesChangeWhatTheServerIsAsked() {
        tapText { it == "智能排序" }
        tapText { it == "距离最近" }
        assertEquals("距离最近", fragment.bindingView.rbPai.text)
        closePopup()
        // sort_type 1 is what 距离最近 must add. The later steps mutate this same request, so each
        // filter adds to the ones before it.
        val request = near().copy(sort_type = 1)
        assertEquals(served(request), listed())

        tapText { it == "筛选" }
        tapText { it == "女" }
        tapText { it == "确定" }
        // 女 in the filter popup must set gender 2.
        request.gender = 2
        assertEquals(served(request), listed())

        tapText { it == "时间" }
        tapText { it.endsWith("明天") }
        tapText { it == "20:00" }
        tapText { it == "确定" }
        // 明天 must send the second entry of DateUtils.getSimpleFormattedDatesAsInt() as date_key
        // and the chosen slot's text as time_block.
        request.date_key = DateUtils.getSimpleFormattedDatesAsInt()[1]
        request.time_block = "20:00"
        assertEquals(served(request), listed())

        tapText { it == "可用优惠券" }
        request.has_coupon = 1
        assertEquals(served(request), listed())
        tapText { it == "免车费" }
        request.has_free_travel = 1
        assertEquals(served(request), listed())
        tapText { it == "可用优惠券" }
        // A second tap on 可用优惠券 turns it off, so the expected request returns to a null has_coupon
        // while has_free_travel stays 1.
        request.has_coupon = null
        assertEquals(served(request), listed())
        // Makes sure the last comparison was not between two empty lists.
        assertTrue(listed().isNotEmpty())

        tapText { it == "时间" }
        tapText { it == "重置" }
        // 重置 in the time popup clears only date_key and time_block; the other filters stay in the
        // request.
        request.date_key = null
        request.time_block = null
        assertEquals(served(request), listed())
    }

    @Test
    fun filterAgePresetsFollowTheYearAndResetClearsEveryFilter() {
        val year = DateUtils.getCurrentYear()
        // Each preset's range is derived from the current year Y: 90后 is Y-1995 to Y-1990, 95后 is
        // Y-2000 to Y-1995, and 00后 runs from 18 to Y-2000.
        for ((preset, range) in listOf("90后" to (year - 1995 to year - 1990), "95后" to (year - 2000 to year - 1995),
            "00后" to (18 to year - 2000))) {
            tapText { it == "筛选" }
            tapText { it == preset }
            // The popup shows the preset's range as min-max text before it is confirmed.
            assertTrue(texts(home.window.decorView).contains("${range.first}-${range.second}"))
            tapText { it == "确定" }
            assertEquals(served(near().copy(age_min = range.first, age_max = range.second)), listed())
        }
        tapText { it == "筛选" }
        tapText { it == "男" }
        // 重置 in the filter popup clears the confirmed age range and the gender just tapped, so the
        // list returns to the plain nearby request.
        tapText { it == "重置" }
        assertEquals(served(near()), listed())
    }
}
