/*
 * Keeps one app-wide loading dialog in companion state. show creates the dialog on first use with
 * the given context, shows it if it is hidden and restarts an auto-dismiss timer. dismiss hides
 * the dialog and drops the reference. Because the field is shared, the dialog stays tied to
 * whichever context created it until dismiss clears it.
 */
package com.selsalio.user.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.selsalio.user.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class Loading(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
    }
    companion object {
        private var loading: Loading? = null
        private var timer: Disposable? = null
        @SuppressLint("CheckResult")
        fun show(context: Context) {
            // A finishing Activity cannot host a new window, so the call returns before creating
            // anything or starting a timer.
            if (context is Activity && context.isFinishing) {
                return
            }
            try {
                if (loading == null) {
                    loading = Loading(context)
                    loading!!.setCancelable(false)// 设置是否可以按退回键取消
                    loading!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
                if (!loading!!.isShowing) {
                    loading!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the field after a failed create or show lets the next call try again
                // with a fresh dialog.
                loading = null
            }
            // Dismiss automatically after 30 seconds; a later show starts the count again.
            timer?.dispose()
            timer = Observable.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)
                .subscribe {
                    // intervalRange(1, 30, 0, 1 s) emits 1 at once and then one value per second,
                    // so 30 arrives 29 seconds after show.
                    if (it == 30L) {
                        dismiss()
                    }
                }
        }

        fun dismiss() {
            if (loading != null) {
                // The field is cleared even when the dialog is no longer showing, so the next show
                // builds one for its own screen.
                if (loading!!.isShowing) {
                    loading!!.dismiss()
                }
                loading = null
            }
        }
    }
}
