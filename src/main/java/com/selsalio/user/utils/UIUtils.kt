/*
 * Debounced click handling plus keyboard and dp helpers.
 */
package com.selsalio.user.utils

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.selsalio.user.config.AppUtils

// 所有使用 setSingleClickListener 的控件共享的上次点击时间
private var lastClickTime = 0L

/**
 * 扩展函数（避免重复点击）
 *
 * 用法： btn.setSingleClickListener{
 *     点击执行事件...
 * }
 */
fun View.setSingleClickListener(listener: (View) -> Unit) {
    setOnClickListener {
        // 使用系统开机时间（不受用户修改系统时间影响）
        val now = SystemClock.elapsedRealtime()
        // The timestamp is shared by every view using this listener, so a click on any of them
        // within 200 ms of an accepted click elsewhere is dropped. For example, after a click
        // accepted at 1000 ms, a click at 1150 is ignored and one at 1200 runs.
        if (now - lastClickTime < 200) return@setOnClickListener
        lastClickTime = now
        listener(it)
    }
}

object UIUtils {
    /**
     * Delegates to AppUtils.dp2px.
     */
    fun dp2px(context: Context, dp: Float): Int = AppUtils.dp2px(context, dp)

    fun hideKeyBoard(activity: Activity) {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyBoard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT only asks for the keyboard; the view usually needs focus before it
        // appears.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
