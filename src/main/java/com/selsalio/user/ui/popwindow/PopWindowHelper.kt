/*
 * Shows a message bubble next to a given text view: the bubble layout is inflated without a
 * parent, wrapped in a popup sized to its content, and shown as a drop-down at zero offset.
 */
package com.selsalio.user.ui.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.selsalio.user.R

@SuppressLint("InflateParams")
object PopWindowHelper {
    fun buildMessagePopWindow(context: Context, anchor: TextView) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_message_bubble, null)
        val popWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popWindow.showAsDropDown(anchor,0,0, Gravity.TOP)
    }
}
