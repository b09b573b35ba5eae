/*
 * Answers the activity's pending upload message with null, then clears it.
 */
package com.selsalio.user.ui.web

internal class LaunchPermissionRequestAction(
    private val activity: WebViewActivity
) : () -> Unit {
    override fun invoke() {
        activity.uploadMessage?.onReceiveValue(null)
        // Clearing it means a repeat invoke finds null and calls nothing.
        activity.uploadMessage = null
    }
}
