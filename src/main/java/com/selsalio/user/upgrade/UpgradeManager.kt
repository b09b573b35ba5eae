package com.selsalio.user.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.utils.DialogUtils
import com.selsalio.user.utils.SystemUtils

/**
 * Shows the upgrade from the config on activity start: at most once a day, or every time and not
 * cancellable when it is forced.
 */
object UpgradeManager {
    var downloadEntity: DownloadEntity? = null

    private var dialog: AlertDialog? = null

    fun showUpgradeDialog(activity: Activity) {
        val entity = downloadEntity ?: return
        if (dialog?.isShowing == true) return
        val today = SystemUtils.getNow()
        if (!entity.force && SharedPrefs.instance.todayDateUpgrade == today) return
        SharedPrefs.instance.todayDateUpgrade = today
        dialog = DialogUtils.show(
            activity, "发现新版本", entity.message ?: "", if (entity.force) null else "以后再说", "立即更新", false,
            null
        ) { _, _ ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)))
        }
    }
}
