package com.selsalio.user.utils

import android.os.SystemClock
import android.view.View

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
        // lastClickTime is shared by every view. A click on any view within 200 ms of the last
        // accepted click is dropped.
        if (now - lastClickTime < 200) return@setOnClickListener
        lastClickTime = now
        listener(it)
    }
}
