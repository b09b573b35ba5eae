/*
 * Handles a permission request made before opening a file chooser. On a grant it starts the given
 * intent for a result under the activity's FILE_CHOOSER_RESULT_CODE.
 */
package com.selsalio.user.ui.web

import android.content.Intent

import com.selsalio.user.utils.ToastUtils
import com.hjq.permissions.OnPermissionCallback

class FileChooserPermissionCallback (
    private val activity: ConsumerWebActivity,
    private val intent: Intent
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        activity.startActivityForResult(intent, activity.FILE_CHOOSER_RESULT_CODE)
    }

    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        // The pending upload callback is answered with null and cleared so the page is not left
        // waiting. The toast then depends on whether further prompts were blocked.
        if (activity.uploadMessage != null) {
            activity.uploadMessage?.onReceiveValue(null)
        }
        activity.uploadMessage = null
        if (doNotAskAgain) {
            ToastUtils.show("被拒绝授权，请手动授予相册权限")
        } else {
            ToastUtils.show( "获取相册权限失败")
        }
    }
}
