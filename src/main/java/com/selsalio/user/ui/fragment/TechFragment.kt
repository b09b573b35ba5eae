/*
 * Shows a paged list of users found near the observed location and narrowed by sort order, filter,
 * time slot, coupon and free-travel conditions. Each popup writes the user's choice into pending
 * fields; when the popup is dismissed, the pending values are copied into the applied fields only
 * if they differ, and a list refresh starts. A new location value or a toggled checkbox also
 * starts a refresh. getApi builds each page's request from the applied fields and the current
 * location, and keeps the returned next_url for the following page.
 */
package com.selsalio.user.ui.fragment

import android.content.Context
import android.location.LocationManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.databinding.FragmentTechBinding
import com.selsalio.user.entity.RequestUserList
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.parent.CorListFragment
import com.selsalio.user.ui.adapter.TechListAdapter
import com.selsalio.user.ui.decoration.MarginDecoration
import com.selsalio.user.utils.ToastUtils
import com.selsalio.user.utils.setSingleClickListener
import com.selsalio.user.viewmodel.LocationViewModel
import com.selsalio.user.widget.PaiPop
import com.selsalio.user.widget.ShaiPop
import com.selsalio.user.widget.TimePop
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class TechFragment : CorListFragment<UserEntity, FragmentTechBinding>(R.layout.fragment_tech) {
    private var gender: Int? = null//搜索「性别」
    private var newSortType: Int? = null//待确定搜索「排序」
    private var newDateKey: Int? = null//带确定搜索「日期key」
    private var newTimeBlock: String? = null//带确定搜索「时间段」
    private var hasCoupon: Int? = null//搜索「优惠券」
    private var hasFreeTravel: Int? = null//搜索「免费车接送」
    private var dateKey: Int? = null//搜索「日期key」
    private var timeBlock: String? = null//搜索「时间段」
    private var sortType: Int? = null//搜索「排序」
    private var distance: Int? = null//搜筛选「距离」
    private var minAge: Int? = null//搜筛选「最小年龄」
    private var maxAge: Int? = null//搜筛选「最大年龄」
    /**
     * These pending filter values are written only by the filter popup's callback and are read
     * only when that popup is dismissed, which copies all four into the applied fields together.
     */
    private var distanceNew: Int? = null//待确认搜筛选「距离」
    private var minAgeNew: Int? = null//待确认搜筛选「最小年龄」
    private var maxAgeNew: Int? = null//待确认搜筛选「最大年龄」
    private var genderNew: Int? = null//待确认搜筛选「性别」


    override fun onResume() {
        super.onResume()
        // requireActivity and requireContext throw when the fragment is detached, so these calls
        // are guarded by isAdded and a non-null activity.
        if (isAdded && activity != null) {
            val locationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // The method returns early only when both coarse and fine location are denied; either
            // one being granted lets it continue.
            if (!XXPermissions.isGranted(
                    requireContext(),
                    Permission.ACCESS_COARSE_LOCATION
                ) && !XXPermissions.isGranted(
                    requireContext(),
                    Permission.ACCESS_FINE_LOCATION
                )
            ) {//没有权限
                return
            }
            if (!isAdded) {//可能请求时，activity销毁
                return
            }
        }
    }

    override fun renderUI() {
        super.renderUI()
        setLoadMoreEnable(true)
        // The observer is bound to this fragment's lifecycle. Each location value updates the
        // label and starts a refresh, and getApi then reads the same LiveData, so every request
        // uses the latest coordinates. A null value sets the label to null.
        LocationViewModel.locationCity.observe(this) { locationInfo ->
            bindingView.tvLocation.text = locationInfo?.aoiName
            refreshLayout.beginRefreshing()
        }
        recyclerView.addItemDecoration(
            MarginDecoration(
                0, 30, 0, 0, 0, 0
            )
        )
        var lastCheckedId = bindingView.rgT.checkedRadioButtonId
        val changeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId != View.NO_ID) {
                Log.d("RadioButton", "选中的 RadioButton ID 是: $checkedId")
                lastCheckedId = checkedId
            }
        }
        bindingView.rgT.setOnCheckedChangeListener(changeListener)
        val count = bindingView.rgT.childCount
        for (index in 0 until count) {
            val childAt = bindingView.rgT.getChildAt(index)
            if (childAt is RadioButton) {
                // Clicks are used rather than the checked-change listener because a click also
                // fires on a button that is already checked, so the popup reopens. sortType is
                // passed for every button, but only the sort popup reads it.
                childAt.setOnClickListener {
                    performDialog(it.id, sortType)
                }
            }
        }
        bindingView.cbCoupon.setOnCheckedChangeListener { buttonView, isChecked ->
            hasCoupon = if (isChecked) 1 else null
            refreshLayout.beginRefreshing()
        }
        bindingView.cbNotaxi.setOnCheckedChangeListener { buttonView, isChecked ->
            hasFreeTravel = if (isChecked) 1 else null
            refreshLayout.beginRefreshing()
        }
    }

    override fun onStartRequest() {
    }


    /**
     * Ids other than the three handled below do nothing. data is used only to seed the sort popup.
     */
    private fun performDialog(currentId: Int, data: Int? = null) {
        when (currentId) {
            R.id.rb_pai -> {//排序
                XPopup.Builder(requireContext())
                    .atView(bindingView.rgT)
                    .isLightStatusBar(true)
                    .setPopupCallback(object : SimpleCallback() {
                        // Dismissal commits the pending choice. For example, with sortType 2,
                        // picking 3 sets newSortType to 3, and dismissing copies it and refreshes.
                        // Reopening and closing without a pick leaves both at 3, so no request is
                        // made.
                        override fun onDismiss(popupView: BasePopupView?) {
                            if (sortType != newSortType) {
                                sortType = newSortType
                                refreshLayout.beginRefreshing()
                            }
                        }
                    })
                    .asCustom(
                        PaiPop(
                            requireContext(),
                            data,
                            object : PaiPop.PaiCallback {
                                override fun onSuccess(sortType: Int?, typeText: String) {
                                    newSortType = sortType
                                    // The button label changes as soon as a choice is made, before
                                    // dismissal commits it.
                                    bindingView.rbPai.text = typeText
                                }

                            }
                        )
                    )
                    .show()

            }

            R.id.rb_shai -> {//筛选
                XPopup.Builder(requireContext())
                    .atView(bindingView.rgT)
                    .isLightStatusBar(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            // A change in any one of the four values copies all four and triggers
                            // one refresh.
                            if ((gender != genderNew) || (minAge != minAgeNew) || (maxAge != maxAgeNew) || distance != distanceNew) {
                                gender = genderNew
                                minAge = minAgeNew
                                maxAge = maxAgeNew
                                distance = distanceNew
                                refreshLayout.beginRefreshing()
                            }
                        }
                    })
                    .asCustom(
                        ShaiPop(requireContext(),
                            distance,
                            minAge,
                            maxAge,
                            gender,
                            object : ShaiPop.ShaiCallback {
                                override fun onSuccess(
                                    distanceMax: Int?,
                                    min_age: Int?,
                                    max_age: Int?,
                                    gender_want: Int?
                                ) {
                                    distanceNew = distanceMax
                                    minAgeNew = min_age
                                    maxAgeNew = max_age
                                    genderNew = gender_want
                                }
                            })
                    )
                    .show()
            }

            R.id.rb_time -> {//时间段
                XPopup.Builder(requireContext())
                    .atView(bindingView.rgT)
                    .isLightStatusBar(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            // The date key and the time block are compared and committed as a
                            // pair, so changing either one refreshes with both.
                            if ((dateKey != newDateKey) || (timeBlock != newTimeBlock)) {
                                dateKey = newDateKey
                                timeBlock = newTimeBlock
                                refreshLayout.beginRefreshing()
                            }
                        }
                    })
                    .asCustom(
                        TimePop(
                            requireContext(),
                            dateKey,
                            timeBlock,
                            object : TimePop.TimeCallback {
                                override fun onSuccess(dateKey: Int?, timeBlock: String?) {
                                    newDateKey = dateKey
                                    newTimeBlock = timeBlock
                                }

                            }
                        )
                    )
                    .show()
            }


        }
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        return TechListAdapter()
    }

    /**
     * Runs once per page load and is suspending, so the network call happens off the main thread.
     * If no location has been observed yet, latitude, longitude and city_id are all null.
     */
    override suspend fun getApi(): List<UserEntity> {
        val requestUserList = RequestUserList()
        requestUserList.latitude = LocationViewModel.locationCity.value?.latitude
        requestUserList.longitude = LocationViewModel.locationCity.value?.longitude
        requestUserList.city_id = LocationViewModel.locationCity.value?.cityCode
        requestUserList.sort_type = sortType
        requestUserList.date_key = dateKey
        requestUserList.time_block = timeBlock
        requestUserList.age_min = minAge
        requestUserList.age_max = maxAge
        requestUserList.distance_max = distance
        requestUserList.gender = gender
        requestUserList.has_coupon = hasCoupon
        requestUserList.has_free_travel = hasFreeTravel

        // The stored nextUrl selects the page to fetch, and the response's next_url replaces it
        // for the following load-more.
        val result = Api.instance.techSearch(requestUserList, nextUrl)
        nextUrl = result.meta.next_url
        return result.data.users
    }

    /**
     * isShow, content and imgRes are ignored. The list is always cleared and notified, and a fixed
     * empty layout is installed. Pull-down refresh is turned off here, and nothing in this class
     * turns it back on.
     */
    override fun showEmptyView(isShow: Boolean, content: CharSequence, imgRes: Int) {
        refreshLayout.setPullDownRefreshEnable(false)
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.setEmptyView(R.layout.layout_list_empty)
        // The button lookup runs against the empty layout set just above. The safe calls mean that
        // a missing layout or button is skipped.
        adapter.emptyLayout?.findViewById<Button>(R.id.btn_empty)?.visibility = View.VISIBLE
        // A single-click listener ignores rapid repeat taps, so the toast is not stacked.
        adapter.emptyLayout?.findViewById<Button>(R.id.btn_empty)?.setSingleClickListener {
            ToastUtils.show("go")
        }
    }

}
