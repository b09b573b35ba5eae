package com.selsalio.user.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView

/**
 * Banner at the top of the screen while the system asks for location: what the app uses it for.
 */
class NotificationMsgPopup(context: Context) : BasePopupView(context) {
    override fun onCreate() {
        val message = TextView(context).apply {
            text = "位置权限使用说明：用于向你展示附近的技师和服务"
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.WHITE)
            setPadding(40, 40, 40, 40)
        }
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }
}
