/*
 * Shows bottom wheel pickers over the activity's content view with one shared look: a date picker
 * and a single-list option picker. Each method hides the keyboard first, then builds the picker
 * with the caller's listener and shows it. The chosen value reaches the caller only through that
 * listener.
 */
package com.selsalio.user.utils

import android.graphics.Color
import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.view.WheelView
import java.text.ParseException
import java.util.Calendar
import java.util.Locale

object PickerUtils {

    /**
     * Selection runs from 1 February 1950 to the same day 18 years before now, so if the device
     * year is Y, the latest pick falls in Y - 18. A null or empty date preselects that upper
     * bound. Otherwise the string goes to DateUtils.parseDate, and ParseException is declared for
     * callers.
     */
    @Throws(ParseException::class)
    fun showDatePicker(context: FragmentActivity, date: String?, listener: OnTimeSelectListener) {
        val selectedDate = Calendar.getInstance(Locale.CHINA)
        val startDate = Calendar.getInstance(Locale.CHINA)
        // endDate keeps the current time of day. startDate keeps the time of the call, since
        // set(year, month, day) changes only those three fields.
        val endDate = Calendar.getInstance()
        startDate.set(1950, Calendar.FEBRUARY, 1)
        // 得到系统的年份
        val endYear = endDate[Calendar.YEAR]
        // 结束年份为 18 年前
        endDate[Calendar.YEAR] = endYear - 18
        if(date.isNullOrEmpty()){
            selectedDate.setTime(endDate.getTime()) //默认值
        }else{
            selectedDate.setTime(DateUtils.parseDate(date)) //默认值
        }

        UIUtils.hideKeyBoard(context)
        TimePickerBuilder(context, listener)
            .setDecorView(context.findViewById(android.R.id.content))
            .setLineSpacingMultiplier(2.2f)
            .setOutSideColor(-0x50000000)
            .setTextColorCenter(-0xdededf)
            .setTextColorOut(Color.DKGRAY)
            .setContentTextSize(22)
            .isAlphaGradient(true)
            .setItemVisibleCount(6)
            .setDividerType(WheelView.DividerType.WRAP)
            .setDividerColor(-0xf0f10)
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(-0x111112)
            .setBgColor(-0x111112)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setTextXOffset(40,0, -40,0,0,0)
            .build()
            .show()
    }


    /**
     * position preselects an index in data. The picker is typed Any and filled with one list, so
     * it shows a single column.
     */
    fun showOptionPicker(context: FragmentActivity, data: List<String>, position: Int, listener: OnOptionsSelectListener) {
        UIUtils.hideKeyBoard(context)
        val options = OptionsPickerBuilder(context, listener)
            .setDecorView(context.findViewById(android.R.id.content))
            .setLineSpacingMultiplier(2.2f)
            .setOutSideColor(-0x50000000)
            .setTextColorCenter(-0xdededf)
            .setTextColorOut(Color.DKGRAY)
            .setContentTextSize(22)
            .isAlphaGradient(true)
            .setItemVisibleCount(6)
            .setDividerType(WheelView.DividerType.WRAP)
            .setDividerColor(-0xf0f10)
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubmitColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(-0x111112)
            .setBgColor(-0x111112)
            .setTypeface(Typeface.DEFAULT)
            .build<Any>()
        options.setPicker(data)
        options.setSelectOptions(position)
        options.show()
    }

}
