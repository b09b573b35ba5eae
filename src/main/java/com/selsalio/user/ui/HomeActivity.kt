/*
 * Hosts the main screen: a ViewPager2 over four fragment instances that changes page only through
 * the bottom navigation view or an RxBus tab event. renderUI sends users who are not logged in to
 * the login screen, links navigation to pager, syncs the push client id in the background and
 * flags the notification prompt as pending on page changes. The tab index is written under
 * "current" in onSaveInstanceState and read back in onCreate. Back press exits only on a second
 * press within 500 ms.
 */
package com.selsalio.user.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import autodispose2.androidx.lifecycle.autoDispose
import com.gyf.immersionbar.ImmersionBar
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend.doInBackground
import com.selsalio.user.databinding.ActivityHomeBinding
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.entity.event.EventSelectHomeTab
import com.selsalio.user.helper.ImageWatcherUtils
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.parent.ParentFragment
import com.selsalio.user.parent.startActivity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.fragment.HomeFragment
import com.selsalio.user.ui.fragment.MineFragment
import com.selsalio.user.ui.fragment.OrderFragment
import com.selsalio.user.ui.fragment.TechFragment
import com.selsalio.user.utils.SystemUtils
import com.selsalio.user.utils.ToastUtils
import com.selsalio.user.viewmodel.LocationViewModel
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.igexin.sdk.PushManager
import com.taobao.sophix.SophixManager
import com.tencent.bugly.library.Bugly
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class HomeActivity : ParentActivity<ActivityHomeBinding>(R.layout.activity_home, null) {

    /**
     * Built once per activity; the adapter hands back these same instances by position, so list
     * order is page order.
     */
    private val fragments =
        arrayListOf<ParentFragment<out ViewDataBinding>>(
            HomeFragment(), TechFragment(), OrderFragment(), MineFragment()
        )

    override fun setTranslucentStatus(activity: Activity, isDarkFont: Boolean) {
        ImmersionBar
            .with(activity)
            .keyboardEnable(true)
            .statusBarDarkFont(isDarkFont)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun renderUI() {

        // With no logged-in user the login screen is opened and this activity finished.
        if (!UserEntity.isLogin()) {
            startActivity(UVerifyLoginActivity::class.java)
            finish()
        }

        // Swiping is off so pages change only from navigation; a limit of 3 keeps the other three
        // of the four pages alive, so none is torn down on a switch.
        bindingView.viewPager.isUserInputEnabled = false
        bindingView.viewPager.offscreenPageLimit = 3
        bindingView.viewPager.adapter = ViewPagerAdapter(this, fragments)
        bindingView.navView.setOnItemSelectedListener {
            // The listener's value is used directly as the page index, without smooth scrolling.
            bindingView.viewPager.setCurrentItem(it, false)
        }
        // Syncs only when a client id exists; the result is ignored and the request is disposed at
        // ON_DESTROY.
        if (null != PushManager.getInstance().getClientid(this)) {
            Api.instance.syncGetuiCid(PushManager.getInstance().getClientid(this) ?: "")
                .doInBackground()
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe { }
        }
        bindingView.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 切换Fragment，加载状态
                if (position != 3) {
                    // Position 3 is the last page (MineFragment), which never marks the prompt as
                    // pending.
                    loadNotify()
                }
            }
        })

        // The user id is reported with a fixed prefix.
        Bugly.updateUserId(this, "huawei-${UserEntity.instance.userId()}")
    }

    private fun initNotifyInterval() {
        // First tick after 8 s, then every 10 s on the io scheduler; a tick reaches the main
        // thread only if notifications are off, the app is in the foreground with this activity
        // current, no dialog is visible, the prompt was not recorded for today and no
        // "cert-dialog" fragment is added.
        Observable.interval(8, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .filter {
                !SystemUtils.isNotificationEnabled(this)
            }
            .filter {
                // 页面在前台那么展示弹窗
                XQuApplication.isForeground
                        && XQuApplication.currentActivity?.get() is HomeActivity
            }
            .filter {
                !XQuApplication.isDialogVisible
            }
            .filter {
                // Example: a stored value of yesterday's date or an empty value passes; a value
                // equal to getNow() blocks the tick.
                val todayDateDialog = SharedPrefs.instance.todayDateDialog
                val today = SystemUtils.getNow()
                (TextUtils.isEmpty(todayDateDialog) || !TextUtils.equals(
                    todayDateDialog,
                    today
                ))
            }
            .filter {
                val fragment = this@HomeActivity
                    .supportFragmentManager
                    .findFragmentByTag("cert-dialog")
                null == fragment || !fragment.isAdded
            }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                Timber.d("定时检查弹窗开启状态====>>>>>cert_level=${SystemUtils.isNotificationEnabled(this)}")
                // Returns early once state is saved, since fragment transactions would then throw.
                if (this@HomeActivity.supportFragmentManager.isStateSaved) {
                    return@subscribe
                }

                if (null != this@HomeActivity.supportFragmentManager.findFragmentByTag("notify-dialog")
                        ?.isAdded) {
                    return@subscribe
                }
            }, {
                Timber.e(it)
            })

    }

    private fun initCertInterval() {

    }


    /**
     * 标记通知设置弹窗待展示
     */
    private fun loadNotify() {
        // Example: 2500 ms since visitTimeMillis leaves waitNotify unchanged; 3000 ms or more sets
        // it. It is never cleared here.
        val interval = System.currentTimeMillis() - XQuApplication.visitTimeMillis
        if (interval >= TimeUnit.SECONDS.toMillis(3) && !XQuApplication.waitNotify) {
            XQuApplication.waitNotify = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page 0 is the pager's default, so only a non-zero saved index needs restoring on both
        // pager and navigation.
        val currentItem = savedInstanceState?.getInt("current") ?: 0
        if (currentItem != 0) {
            bindingView.viewPager.setCurrentItem(currentItem)
            bindingView.navView.setCurrent(currentItem)
        }
    }

    override fun onResume() {
        super.onResume()
        loadNotify()
        //刷新热更新补丁
        if (SharedPrefs.instance.isHotfixNeed) {
            try {
                // The flag is cleared before the query so that a failing query is not retried on
                // every resume.
                SharedPrefs.instance.isHotfixNeed = false
                SophixManager.getInstance().queryAndLoadNewPatch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases shared static state held for this screen.
        LocationViewModel.clear()
        ImageWatcherUtils.imageWatcher = null
    }

    /**
     * Delivered on the main thread; pager and navigation are both moved so they stay in step, and
     * any exception from an invalid index is printed rather than thrown.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventSelectTab(event: EventSelectHomeTab) {
        try {
            bindingView.viewPager.setCurrentItem(event.tabIndex, false)
            bindingView.navView.performTab(event.tabIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts at creation time, so a back press within 500 ms of creation exits at once.
     */
    private var currentTime: Long = System.currentTimeMillis()
    override fun onBackPressed() {
        // A second press inside the window exits; otherwise an open image watcher consumes the
        // press first, and if it does not, a toast appears and the window restarts from now.
        if ((System.currentTimeMillis() - currentTime) < 500) {
            super.onBackPressed()
            return
        }
        val imageWatcher = ImageWatcherUtils.imageWatcher
        if (imageWatcher != null && imageWatcher.handleBackPressed()) {
            return
        }
        ToastUtils.show("双击退出")
        currentTime = System.currentTimeMillis()
    }

    /**
     * Returns the prebuilt fragments rather than creating new ones per position.
     */
    class ViewPagerAdapter(
        activity: FragmentActivity,
        var fragments: ArrayList<out Fragment>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }

    /**
     * Asks the Huawei launcher's badge provider to show num on the named package and class; any
     * failure, such as on other launchers, is silently ignored.
     */
    fun setBadgeNum(num: Int){
        try {
            val bundle = Bundle()
            bundle.putString("package", "com.fcxj.technician")
            bundle.putString("class", "com.fcxj.technician.ui.SplashActivity")
            bundle.putInt("badgenumber", num)
            contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )
        } catch (e: Exception) {
        }
    }

    private var adminUnread:Boolean = false
    fun setPersonalUnread(count:Int){
        // Any positive count marks admin messages as unread; the raw count goes to the navigation
        // view.
        adminUnread = count > 0
        bindingView.navView.setPersonalUnread(count)
    }

    fun getPersonalUnread():Boolean{
        return adminUnread
    }

    fun getCurrentNavigatorIndex():Int{
        return bindingView.viewPager.currentItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the selected page after recreation.
        outState.putInt("current", bindingView.viewPager.currentItem)
    }

}
