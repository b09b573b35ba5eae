package com.selsalio.user.ui.web

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.selsalio.user.ui.dialog.TipOpenPermissionsDialog

/**
 * Explains why the album is needed before the system asks; closing the explanation answers the
 * page's file chooser with nothing.
 */
class ShowFileChooserInterceptor(private val webActivity: ConsumerWebActivity) : OnPermissionInterceptor {
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        val dialog = TipOpenPermissionsDialog.newInstance("示例应用需要开启相册权限，以便选择要上传的图片")
        dialog.setSuccessCallback { super.launchPermissionRequest(activity, allPermissions, callback) }
        dialog.setFailCallBack(LaunchPermissionRequestAction(webActivity))
        dialog.show(webActivity.supportFragmentManager, "TipOpenPermissionsDialog")
    }
}
