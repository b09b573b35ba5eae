/*
 * Answers any pending file-upload callback with null, then clears it so the next chooser starts
 * fresh.
 */
package com.selsalio.user.ui.web

class ClearUploadMessage(private val activity: ConsumerWebActivity) : () -> Unit {
    override fun invoke() {
        // 如果上传被取消，需要清空 uploadMessage
        if (activity.uploadMessage != null) {
            activity.uploadMessage?.onReceiveValue(null)
        }
        activity.uploadMessage = null
    }
}
