/*
 * Shows the home screen's technician and service recommendations only when location permission is
 * granted and the GPS provider is on, and otherwise shows a location prompt instead. The resume
 * check and the request path both test the same two conditions and switch the same three views.
 * The prompt's button asks for permissions, opens the app's settings page after a stored refusal,
 * or opens the system location settings. A full grant, or a return from either settings page, runs
 * the request again. Each request first waits for a fresh location fix, then loads both lists at
 * once and fills the adapters.
 */
package com.selsalio.user.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend.launchWithProgress
import com.selsalio.user.entity.LocationInfo
import com.selsalio.user.entity.RequestUserList
import com.selsalio.user.parent.ParentFragment
import com.selsalio.user.parent.startActivity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.databinding.FragmentHomeBinding
import com.selsalio.user.ui.AllProductActivity
import com.selsalio.user.ui.adapter.ProductListAdapter
import com.selsalio.user.ui.adapter.TechListIndexAdapter
import com.selsalio.user.ui.decoration.MarginDecoration
import com.selsalio.user.utils.setSingleClickListener
import com.selsalio.user.viewmodel.LocationViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.permissions.PermissionUtil
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.asFlow
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class HomeFragment : ParentFragment<FragmentHomeBinding>(R.layout.fragment_home) {
    /**
     * Opens the system location settings; the result code is ignored, and beginRequest re-checks
     * the real state on return.
     */
    private val locationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                //从跳转页返回
                beginRequest()
            }
    val techAdapter = TechListIndexAdapter()

    val productListAdapter = ProductListAdapter()

    override fun onResume() {
        super.onResume()

        if (isAdded && activity != null) {
            //可能存在onpause的时候fragment没有activity
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider counts, so a device with only network location on still sees
            // the prompt.
            val locationEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // Either coarse or fine permission is enough.
            val permissionEnable = XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    || XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)

            if (!isAdded) return
            // Both are needed: with permission granted but GPS off, the lists hide and the prompt
            // shows.
            if (permissionEnable && locationEnable) {
                bindingView.flRecommendsTech.visibility = View.VISIBLE
                bindingView.flRecommendsService.visibility = View.VISIBLE
                bindingView.llLocation.visibility = View.GONE
            } else {
                bindingView.flRecommendsTech.visibility = View.GONE
                bindingView.flRecommendsService.visibility = View.GONE
                bindingView.llLocation.visibility = View.VISIBLE
            }

            // The listener is set again on each resume, so it acts on the two flags read in this
            // resume.
            bindingView.tvOpenLocation.setSingleClickListener {
                //去同意定位权限或者跳转系统定位开关
                if (!permissionEnable) {
                    // Once a refusal is stored, taps go to the app's settings page instead of
                    // asking again.
                    if (!SharedPrefs.instance.refusePermission) {
                        XXPermissions
                                .with(this)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION
                                        , Manifest.permission.ACCESS_COARSE_LOCATION)
                                .interceptor(LocationPermissionInterceptor(this))
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    // all is true only when both permissions were granted; a
                                    // partial grant only stores the refusal flag and loads
                                    // nothing.
                                    if (all) {
                                        beginRequest()
                                    } else {
                                        SharedPrefs.instance.refusePermission = true
                                    }
                                    }

                                    // A refusal of every permission is answered here only.
                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        SharedPrefs.instance.refusePermission = true
                                    }
                                })
                    } else {
                        // The result comes back through onActivityResult with this request code.
                        PermissionUtil.goIntentSetting(this, PictureConfig.REQUEST_GO_SETTING)
                    }
                } else if (!locationEnable) {
                    // Launched through locationLauncher, so returning from the settings page
                    // reaches beginRequest.
                    locationLauncher.launch(Intent().apply {
                        action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    })
                }
            }
        }
    }

    /** Back from the app's settings page, opened after a refusal of location. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only reach the superclass.
        if (requestCode == PictureConfig.REQUEST_GO_SETTING) {
            beginRequest()
        }
    }

    override fun renderUI(){
        bindingView.flService.setSingleClickListener {
            startActivity(AllProductActivity::class.java)
        }
        // Technicians show in three columns, and products in a vertical list with a top margin of
        // 30 per item.
        bindingView.rvTech.layoutManager=GridLayoutManager(requireContext(),3)
        bindingView.rvProduct.layoutManager=LinearLayoutManager(requireContext())

        bindingView.rvTech.adapter=techAdapter
        bindingView.rvProduct.adapter=productListAdapter

        bindingView.rvProduct.addItemDecoration(MarginDecoration(
            top = 30
        ))
        // This is the first load; later loads come from a grant or a settings return.
        beginRequest()
    }


    /**
     * Reads permission and GPS state again rather than reusing onResume's values, since it runs
     * after those may have changed.
     */
    private fun beginRequest() {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val permissionEnable = XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || XXPermissions.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)

        if (!isAdded) return
        if (locationEnable && permissionEnable) {
            bindingView.flRecommendsTech.visibility = View.VISIBLE
            bindingView.flRecommendsService.visibility = View.VISIBLE
            bindingView.llLocation.visibility = View.GONE

            // Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launchWithProgress(requireContext()){
                // Waits for this fix, not the one an earlier initLocation left.
                val last = LocationViewModel.locationCity.value
                // initLocation needs the activity and runs on the main thread.
                withContext(Dispatchers.Main) { LocationViewModel.initLocation(requireActivity()) }
                // The comparison is by identity: if the value held A before, a newly emitted
                // object passes even when it equals A, while A itself, or null, keeps the wait
                // going.
                refreshTech(LocationViewModel.locationCity.asFlow().filterNotNull().first { it !== last })
            }
        } else {
            bindingView.flRecommendsTech.visibility = View.GONE
            bindingView.flRecommendsService.visibility = View.GONE
            bindingView.llLocation.visibility = View.VISIBLE
        }
    }

    private suspend fun refreshTech(locationInfo: LocationInfo) {
        // The body runs on Main, and both async calls are children of this scope, so it returns
        // only after both finish; if one throws, the other is cancelled and the error propagates.
        withContext(Dispatchers.Main){
            bindingView.tvAoiName.text = locationInfo.aoiName
            val requestUserList = RequestUserList(
                longitude = locationInfo.longitude,
                latitude = locationInfo.latitude,
                city_id = locationInfo.cityCode
            )

            // Both requests start before either is awaited, so they overlap.
            val techDeferred = async {
                Api.instance.techRecommends(requestUserList)
            }

            // The service request uses no location data.
            val serviceDeferred = async {
                Api.instance.serviceRecommends()
            }

            // The technician list is replaced first; the product list waits for its own result
            // after that.
            techAdapter.setNewInstance(techDeferred.await().data.users)
            // The response data is copied into a mutable list for the adapter.
            productListAdapter.setNewInstance(serviceDeferred.await().data.toMutableList())
        }

    }
}
