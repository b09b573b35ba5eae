/*
 * Hosts the order screen: a ViewPager2 with one order-list page per entry of mTitleDataList, a tab
 * indicator kept in step with it by hand, and a banner asking the user to turn on notifications.
 * renderUI builds the pager, forwards every pager scroll event to magicIndicator, and attaches a
 * navigator built from the same title list. onResume re-checks notification and push state on
 * every resume, so the banner reflects changes the user made in system settings when they come
 * back.
 */
package com.selsalio.user.ui.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.selsalio.user.R
import com.selsalio.user.databinding.FragmentOrderBinding
import com.selsalio.user.parent.ParentFragment
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.adapter.VisitTabNavigatorAdapter
import com.selsalio.user.utils.SystemUtils
import com.igexin.sdk.PushManager

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * 订单模块
 */
class OrderFragment :
    ParentFragment<FragmentOrderBinding>(R.layout.fragment_order){

    /**
     * Assigned in renderUI; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonNavigator: CommonNavigator
    lateinit var commonNavigatorAdapter: CommonNavigatorAdapter

    /**
     * Each title's index is the position handed to OrderListFragment, which picks that page's
     * filter and empty text, so reordering or adding entries changes what each page requests and
     * how many pages exist.
     */
    val mTitleDataList: ArrayList<String> =
        arrayListOf("全部", "待付款", "进行中", "待评价", "取消/售后")

    override fun onResume() {
        super.onResume()
        // requireContext and requireActivity below throw when the fragment is not attached, so
        // bail out first.
        if (!isAdded){
            return
        }
        // The banner is hidden only when both the system notification setting and the PushManager
        // push switch are on; if either is off, the else branch runs.
        if (SystemUtils.isNotificationEnabled(requireContext()) && PushManager.getInstance()
                .isPushTurnedOn(requireContext())
        ) {
            bindingView.rlOpenNotify.visibility = View.GONE
        } else {
            val todayDate = SharedPrefs.instance.todayDate
            val now = SystemUtils.getNow()
            // Shows the banner unless the stored todayDate equals SystemUtils.getNow(); `or`
            // evaluates both sides, and an empty stored value also shows it.
            if (TextUtils.isEmpty(todayDate) or !TextUtils.equals(todayDate,now)){
                bindingView.rlOpenNotify.visibility = View.VISIBLE
                val builder =
                    SpannableStringBuilder("您还没有打开消息通知，点击这里不错过任何接单消息～")
                    // Indices 11 to 15 (end exclusive) cover the four characters 点击这里 in the
                    // sentence, so any change to the text means recounting them.
                    builder.setSpan(
                    object : ClickableSpan() {
                    // Push is switched on first. If system notifications are still off, the user
                    // is sent to that setting; otherwise the banner hides at once.
                    override fun onClick(widget: View) {
                        if (!PushManager.getInstance().isPushTurnedOn(requireContext())){
                            PushManager.getInstance().turnOnPush(requireContext())
                        }
                        if (!SystemUtils.isNotificationEnabled(requireContext())){
                            SystemUtils.openNotification(requireActivity())
                        } else {
                            bindingView.rlOpenNotify.visibility = View.GONE
                        }
                    }

                    // Draws only the clickable span underlined and in blue.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = Color.BLUE
                    }
                }, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
                // A transparent highlight stops the TextView from tinting the tapped span. The
                // LinkMovementMethod set below is what delivers taps to the ClickableSpan at all.
                bindingView.tvOpenNotify.highlightColor = Color.TRANSPARENT
                bindingView.tvOpenNotify.text = builder
                bindingView.tvOpenNotify.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // Notifications are off, but the stored date matches now, so the banner stays
                // hidden.
                bindingView.rlOpenNotify.visibility = View.GONE
            }
        }

    }

    override fun renderUI() {
        // Each page is an OrderListFragment for that tab index; the adapter is constructed from
        // the hosting activity rather than this fragment.
        bindingView.vpOrder.adapter = OrderPagerAdapter(requireActivity())

        //解决ViewPager页面切换时，页面导航器与ViewPager不匹配的问题
        bindingView.vpOrder.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    bindingView.magicIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    bindingView.magicIndicator.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    bindingView.magicIndicator.onPageScrollStateChanged(state)
                }
            }
        )

        commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = true
        commonNavigator.scrollPivotX = 0.25f


        // The navigator adapter gets the same title list as the pager adapter, so tab count and
        // page count match; it also receives the pager itself.
        commonNavigatorAdapter =
            VisitTabNavigatorAdapter(mTitleDataList, bindingView.vpOrder)
        commonNavigator.adapter =commonNavigatorAdapter

        // The navigator is attached last, after its adapter is in place.
        bindingView.magicIndicator.navigator = commonNavigator
    }

    /**
     * getItemCount returns mTitleDataList.size (five titles), giving one page per tab, and
     * createFragment passes each page its index.
     */
    inner class OrderPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return mTitleDataList.size
        }

        override fun createFragment(position: Int): Fragment {
            return OrderListFragment.newInstance(position)
        }
    }
}
