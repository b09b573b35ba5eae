/*
 * Shows a drop-down popup for picking one of three days and one time block, then reports the
 * choice through TimeCallback. The three date buttons are labelled from
 * DateUtils.getFormattedDates, and the matching integer keys come from
 * DateUtils.getSimpleFormattedDatesAsInt by the same index. On open, currentDateKey and
 * currentTimeBlock are restored onto the radio group and the time list. Confirm sends the checked
 * day's key and the marked time string; reset sends two nulls. Both then dismiss the popup.
 */
package com.selsalio.user.widget

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsalio.user.R
import com.selsalio.user.ui.adapter.TimeAdapter
import com.selsalio.user.utils.DateUtils
import com.selsalio.user.utils.setSingleClickListener
import com.lxj.xpopup.impl.PartShadowPopupView

class TimePop(
    context: Context,
    var currentDateKey: Int?,
    var currentTimeBlock: String?,
    var callback: TimeCallback
) :
    PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_time
    }

    /**
     * Receives the chosen date key and time string on confirm, or both as null on reset.
     */
    interface TimeCallback {
        fun onSuccess(dateKey: Int?, timeBlock: String?)
    }

    override fun onCreate() {
        super.onCreate()
        val rgDate = findViewById<RadioGroup>(R.id.rg_sort_date)
        val rbToday = findViewById<RadioButton>(R.id.rb_today)
        val rbTomorrow = findViewById<RadioButton>(R.id.rb_tomorrow)
        val rbAfterTomorrow = findViewById<RadioButton>(R.id.rb_after_tomorrow)
        // Both lists are read at indexes 0 to 2, so each needs at least three entries in the same
        // order as the three buttons.
        val formattedDates = DateUtils.getFormattedDates()
        val simpleFormattedDatesAsInt = DateUtils.getSimpleFormattedDatesAsInt()
        rbToday.text = formattedDates[0]
        rbTomorrow.text = formattedDates[1]
        rbAfterTomorrow.text = formattedDates[2]

        val rvTime = this.findViewById<RecyclerView>(R.id.rv_time)
        val timeAdapter = TimeAdapter()
        rvTime.adapter = timeAdapter
        // The click listener and the restore step below share this value; -1 means no item is
        // marked.
        var lastSelectedPosition = -1

        // The previous mark is cleared before the new one is set, so clicks leave at most one item
        // marked. Only the two changed rows are rebound.
        timeAdapter.setOnItemClickListener { _, _, position ->
            if (lastSelectedPosition != -1) {
                timeAdapter.data[lastSelectedPosition].isSelected = false
                timeAdapter.notifyItemChanged(lastSelectedPosition)
            }
            // 设置当前选中的项
            timeAdapter.data[position].isSelected = true
            timeAdapter.notifyItemChanged(position)
            lastSelectedPosition = position
        }
        timeAdapter.setNewInstance(DateUtils.generateTimeBeanList().toMutableList())
        // Any date change swaps in a freshly generated list, so marks set on the old list's items
        // are lost.
        rgDate.setOnCheckedChangeListener { _, _ ->
            timeAdapter.setNewInstance(DateUtils.generateTimeBeanList().toMutableList())
        }

        val tvReset = this.findViewById<CornerTextView>(R.id.tv_reset_time)
        val tvConfirm = this.findViewById<CornerTextView>(R.id.tv_submit_time)

        // Checking a button fires the listener above and rebuilds the list, so the time restore
        // must run after this step. A key that is not found gives index -1 and falls to the else
        // branch, which checks the third button.
        currentDateKey?.let { key ->
            when (simpleFormattedDatesAsInt.indexOf(key)) {
                0 -> rgDate.check(R.id.rb_today)
                1 -> rgDate.check(R.id.rb_tomorrow)
                else -> rgDate.check(R.id.rb_after_tomorrow)
            }
        }

        // 获取当前选中的项的位置
        val oldPosition = timeAdapter.data.indexOfFirst { it.isSelected }
        // 重置之前的状态，重置旧的选中项
        timeAdapter.data.forEach { it.isSelected = false }
        // 选中 currentTimeBlock 对应的项并获取其位置
        val newTimeBlockPosition = timeAdapter.data.indexOfFirst { it.timeStr == currentTimeBlock }
        // If currentTimeBlock is null or matches no timeStr, nothing is marked.
        if (newTimeBlockPosition != -1) {
            timeAdapter.data[newTimeBlockPosition].isSelected = true
            lastSelectedPosition = newTimeBlockPosition
        }

        // 选择性刷新，只刷新发生变化的项
        if (oldPosition != -1) {
            timeAdapter.notifyItemChanged(oldPosition)
        }
        if (newTimeBlockPosition != -1) {
            timeAdapter.notifyItemChanged(newTimeBlockPosition)
        }

        tvConfirm.setSingleClickListener {
            var dateValue: Int? = null // 未选择日期时为 null
            // 根据选中的日期获取对应的日期值
            if (rgDate.checkedRadioButtonId != View.NO_ID) {
                dateValue =
                    when (rgDate.checkedRadioButtonId) {
                        R.id.rb_today -> simpleFormattedDatesAsInt[0]
                        R.id.rb_tomorrow -> simpleFormattedDatesAsInt[1]
                        R.id.rb_after_tomorrow -> simpleFormattedDatesAsInt[2]
                        else -> null
                    }
            }
            // 取选中项的时间段
            var selectedTimeStr: String? = null
            // If several items are marked, the last one in list order wins.
            for (timeBean in timeAdapter.data) {
                if (timeBean.isSelected) {
                    selectedTimeStr = timeBean.timeStr
                }
            }
            callback.onSuccess(
                dateValue, selectedTimeStr
            )
            dismiss()
        }

        // Reset reports both values as null to the caller instead of clearing the view, then
        // closes.
        tvReset.setSingleClickListener {
            callback.onSuccess(null, null)
            dismiss()
        }
    }

}
