/*
 * Robolectric tests for the home tab's location gate and its recommendations. While location
 * permission or GPS is missing, the fragment shows a prompt in place of the technician and service
 * blocks. The prompt's button leads to the location switch or, after a refused permission, to the
 * app's details settings, and coming back from either re-checks the state. Once a fix arrives, the
 * technician list must equal what the stub server returns for that fix converted from WGS-84 to
 * GCJ-02, which the test fetches itself through Api.
 */
package com.selsalio.user.ui.fragment

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.clickText
import com.selsalio.user.AppTestSupport.idle
import com.selsalio.user.AppTestSupport.tap
import com.selsalio.user.AppTestSupport.texts
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.api.Api
import com.selsalio.user.entity.ProductEntity
import com.selsalio.user.entity.RequestUserList
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.HomeActivity
import com.selsalio.user.utils.CoordinateTransform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    @Before
    fun setUp() {
        AppTestSupport.freshApp()
        AppTestSupport.login()
    }

    /**
     * single() fails the test unless the activity hosts exactly one HomeFragment.
     */
    private fun HomeActivity.homeFragment() = supportFragmentManager.fragments.single { it is HomeFragment } as HomeFragment

    @Test
    fun promptShowsUntilPermissionAndGpsAreOnAndLocationSettingsLeadBack() {
        // GPS is off and no permission has been granted, which is the starting state for the
        // prompt.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fragment = controller.get().homeFragment()
        // The prompt counts as showing only when the location row is shown and both recommendation
        // blocks are not; isShown also requires every ancestor to be visible.
        fun prompting() = fragment.bindingView.llLocation.isShown && !fragment.bindingView.flRecommendsTech.isShown &&
                !fragment.bindingView.flRecommendsService.isShown
        assertTrue(prompting())

        // Permission granted in the system settings, GPS still off: the prompt now leads to the location switch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Pausing and resuming makes the fragment check permission and GPS again, as returning
        // from system settings would.
        controller.pause().resume()
        assertTrue(prompting())
        clickText(fragment.requireView(), "开启定位")
        val settings = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Handing the settings result back to the activity triggers the re-check, and idle lets
        // the work that follows run before the blocks are examined.
        shadowOf(controller.get()).receiveResult(settings, Activity.RESULT_OK, null)
        idle()
        assertTrue(fragment.bindingView.flRecommendsTech.isShown && fragment.bindingView.flRecommendsService.isShown)
        assertEquals(View.GONE, fragment.bindingView.llLocation.visibility)
    }

    @Test
    fun withPermissionAndGpsTheServerRecommendsForTheFix() {
        // A GPS (WGS-84) fix 8 km north-east of the technicians' centre.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.60; longitude = 114.10; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fragment = controller.get().homeFragment()
        assertEquals(View.GONE, fragment.bindingView.llLocation.visibility)
        // Location updates are requested asynchronously, so the fix is simulated only once a GPS
        // listener is registered; a fix simulated earlier would reach no listener.
        waitUntil { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(fix)
        // A filled service list is taken as the sign that loading after the fix has finished.
        waitUntil { fragment.productListAdapter.data.isNotEmpty() }

        fun recommendedFor(fix: Location): List<UserEntity> {
            // The expected list is fetched with the fix converted from WGS-84 to GCJ-02, so a
            // match shows the fragment sent the converted coordinates to techRecommends.
            val (lat, lng) = CoordinateTransform.wgs84ToGcj02(fix.latitude, fix.longitude)
            return runBlocking { Api.instance.techRecommends(RequestUserList(longitude = lng, latitude = lat)) }.data.users
        }
        val expected = recommendedFor(fix)
        val withoutLocation = runBlocking { Api.instance.techRecommends(RequestUserList()) }.data.users
        // If the fix did not change the server's answer, matching lists would not show that the
        // location was sent, so this is checked first.
        assertNotEquals(withoutLocation.map { it.id }, expected.map { it.id })
        assertEquals(expected.map { it.id }, fragment.techAdapter.data.map(UserEntity::id))
        assertTrue(texts(fragment.bindingView.rvTech).contains(expected[0].username))
        tap(fragment.bindingView.rvTech.getChildAt(0))
        // Tapping the first technician row starts a page with that technician's id in the user_id
        // extra.
        assertEquals(expected[0].id, shadowOf(app).nextStartedActivity.getStringExtra("user_id"))
        val services = runBlocking { Api.instance.serviceRecommends() }.data
        assertEquals(services.map(ProductEntity::service_name), fragment.productListAdapter.data.map { it.service_name })

        // The user moved: a new home page waits for its own fix, not the one the first page had.
        val moved = Location(fix).apply { latitude = 22.52; longitude = 113.93 }
        // Checked first, so the second page's comparison cannot pass by reusing the answer for the
        // first fix.
        assertNotEquals(expected.map(UserEntity::id), recommendedFor(moved).map(UserEntity::id))
        controller.pause().stop().destroy()
        val second = Robolectric.buildActivity(HomeActivity::class.java).setup().get().homeFragment()
        waitUntil { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(moved)
        waitUntil { second.productListAdapter.data.isNotEmpty() }
        assertEquals(recommendedFor(moved).map(UserEntity::id), second.techAdapter.data.map(UserEntity::id))
    }

    @Test
    fun refusedLocationSendsTheNextTapToTheAppSettings() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = activity.homeFragment()
        clickText(fragment.requireView(), "开启定位")
        // The first tap opens a dialog; 去开启 there asks for the permission, and answerPermissions
        // denies the request.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "去开启")
        AppTestSupport.answerPermissions(activity, granted = false)
        // After a denial the flag is stored, and the next tap on the same prompt opens the app
        // details settings instead of the dialog.
        assertTrue(SharedPrefs.instance.refusePermission)
        clickText(fragment.requireView(), "开启定位")
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)

        // Location granted there and GPS on: back on the home tab the recommendations load.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        waitUntil { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 114.06 })
        // No assertion follows; the test passes once both lists have filled.
        waitUntil { fragment.techAdapter.data.isNotEmpty() && fragment.productListAdapter.data.isNotEmpty() }
    }
}
