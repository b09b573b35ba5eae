/*
 * Confirm handler for an XPopup input dialog: null or empty text only shows a toast, and any other
 * text is opened through ConsumerWebActivity.
 */
package com.selsalio.user.ui.web

import com.selsalio.user.utils.ToastUtils
import com.lxj.xpopup.interfaces.OnInputConfirmListener

/**
 * 输入url后打开网页，输入为空时提示
 */
class UrlInputConfirmListener(val activity: WebSplashActivity) :
    OnInputConfirmListener {
    override fun onConfirm(text: String?) {
        if (text.isNullOrEmpty()) {
            ToastUtils.show("请输入url")
            return
        }
        ConsumerWebActivity.openUrl(activity, text)
    }
}
