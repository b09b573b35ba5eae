/*
 * Shows a notification popup that closes itself after 3500 ms and, at the same time, asks for fine
 * and coarse location. Both permission callbacks feed one shared result handler. A full grant
 * reloads the activity's web view so the page loads again with location access. A partial or
 * complete refusal only sets the refusePermission flag in shared preferences.
 */
package com.selsalio.user.ui.web

import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.dialog.NotificationMsgPopup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class AppSettingPermissionAction (private val activity: ConsumerWebActivity) : () -> Unit{

    override fun invoke() {

        val xPopup = XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.TranslateFromTop)
            .autoDismiss(true)
            .asCustom(NotificationMsgPopup(activity))

        xPopup.delayDismiss(3500)
        // show does not wait for the popup to close, so the permission request below starts while
        // the popup is still visible.
        xPopup.show()

        XXPermissions.with(activity)
            .permission(
                Permission.ACCESS_FINE_LOCATION,  // 精确定位权限
                Permission.ACCESS_COARSE_LOCATION   // 粗略定位权限
            )
            .request(object : OnPermissionCallback {
                // allGranted is false when only one of the two location permissions was allowed,
                // and that case goes to the refusal branch below.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) =
                    onPermissionResult( activity, permissions, allGranted)

                // A refusal of every permission is answered here only, never through onGranted.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) =
                    onPermissionResult( activity, permissions, false)
            })

    }

    companion object {
        private fun  onPermissionResult(activity: ConsumerWebActivity, permissions: List<String >, allGranted: Boolean) {

            if (allGranted) {
                // 所有权限已授予，重新加载页面
                activity.bindingView.webview.reload()
            } else {
                // 部分或全部权限被拒绝
                SharedPrefs.instance.refusePermission = true
            }
        }
    }
}
