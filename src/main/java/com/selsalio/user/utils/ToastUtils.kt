/*
 * Shows a toast built from layout_custom_toast with the application context, placed bottom-centre
 * with a vertical offset of 100. Passing show=false skips the toast. The layout's root must be a
 * TextView, because the message is set by casting toast.view.
 */
package com.selsalio.user.utils

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.selsalio.user.R
import com.selsalio.user.XQuApplication

object ToastUtils {

    fun show(message:String, duration:Int=Toast.LENGTH_SHORT, show:Boolean=true) {
        if (!show) return
        val toast = Toast(XQuApplication.application)
        val view = View.inflate(XQuApplication.application,R.layout.layout_custom_toast,null)
        toast.view = view
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
        toast.duration = duration
        (toast.view as TextView).text = message
        toast.show()
    }
}
