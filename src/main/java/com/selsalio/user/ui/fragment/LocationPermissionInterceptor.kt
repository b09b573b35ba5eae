/*
 * Puts an explanation dialog in front of XXPermissions' system request; only the dialog's success
 * callback lets the request go on.
 */
package com.selsalio.user.ui.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.selsalio.user.ui.dialog.TipOpenPermissionsDialog

/**
 * Explains why location is needed before the system asks; closing the explanation asks nothing.
 */
class LocationPermissionInterceptor(private val fragment: Fragment) : OnPermissionInterceptor {
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        val dialog = TipOpenPermissionsDialog.newInstance("示例应用需要开启位置权限，以便展示距离你最近的技师")
        // super calls the interface's default launchPermissionRequest, which starts the system
        // request with the same permissions and callback.
        dialog.setSuccessCallback { super.launchPermissionRequest(activity, allPermissions, callback) }
        dialog.show(fragment.childFragmentManager, "TipOpenPermissionsDialog")
    }
}
