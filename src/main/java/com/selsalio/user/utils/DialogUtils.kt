/*
 * Builds and shows confirmation and information dialogs, each method creating and showing its
 * dialog in one call and most returning it. Most overloads use AlertDialog, plain or
 * Material-styled, and one uses XPopup. The message overloads share one path: the text is
 * flattened to a String, parsed as HTML, passed through StringUtils.parseUrlSpan, and after show()
 * the message TextView gets LinkMovementMethod. Each AlertDialog show() is wrapped so that a
 * throwing show only prints a stack trace, and the caller still gets the dialog back.
 */
package com.selsalio.user.utils

import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selsalio.user.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DialogUtils {

    private fun getCurrentDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(Date())
    }

    /**
     * Delegates to the Material overload below with no title, fixed negative and positive labels
     * and no negative listener, so the negative button does nothing beyond closing the dialog.
     */
    fun show(
        context: Context,
        message: CharSequence,
        cancelable: Boolean = false,
        positiveClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        return show(context, null, message, "取消", "确定", cancelable, null, positiveClickListener)
    }

    /**
     * Returns nothing, so this dialog closes only through the close view, a back press or an
     * outside tap, since it is built cancelable.
     */
    fun showPayFailDialog(context: Context) {
        val view = View.inflate(context, R.layout.dialog_pay_fail, null)
        val dialog = AlertDialog.Builder(context).setCancelable(true).setView(view).create()
        view.findViewById<TextView>(R.id.tv_close_pay).setSingleClickListener {
            if(dialog.isShowing) dialog.dismiss()
        }
        try{dialog.show()}catch (e:Exception){e.printStackTrace()}
    }

    fun show(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        negativeText: String?,
        positiveText: String,
        cancelable: Boolean = false,
        negativeClickListener: DialogInterface.OnClickListener? = null,
        positiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        // Each button lambda forwards to its optional listener, so a null listener leaves the
        // button with only its default dismiss. Html.fromHtml receives message.toString(), so any
        // spans already on a Spanned message are dropped before parsing.
        val alertDialog = MaterialAlertDialogBuilder(context,R.style.UpDialogTheme)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(StringUtils.parseUrlSpan(Html.fromHtml(message.toString())))
            .setNegativeButton(negativeText) { dialog, which -> negativeClickListener?.onClick(dialog, which) }
            .setPositiveButton(positiveText) { dialog, which -> positiveClickListener?.onClick(dialog, which) }
            .create()
        try{ alertDialog.show()}catch (e:Exception){e.printStackTrace()}
        // Looked up after show(), once the dialog's content is installed; if the view is not
        // found, the ?. skips the styling. LinkMovementMethod is what lets clickable spans in the
        // message respond to taps.
        alertDialog.findViewById<TextView>(android.R.id.message)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            textSize = 14f
        }
        return alertDialog
    }

    fun show(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        negativeText: String?,
        positiveText: String,
        cancelable: Boolean = false,
        confirmClickListener: OnConfirmListener? = null,
        cancelClickListener: OnCancelListener? = null
    ) {
        // Returns nothing and takes XPopup's listener types, which is how a call selects this
        // overload over the one above. Outside touches never dismiss it, while a back press
        // follows cancelable.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(cancelable)
            .asConfirm(
                title,
                StringUtils.parseUrlSpan(Html.fromHtml(message.toString())),
                negativeText,
                positiveText,
                confirmClickListener,
                cancelClickListener,
                cancelable
            )
            .show()
    }

    /**
     * Handles the message the same way as the Material overload, but uses the appcompat
     * AlertDialog without UpDialogTheme and shows only a positive button.
     */
    fun showSure(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        positiveText: String,
        cancelable: Boolean = false,
        positiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val alertDialog = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(StringUtils.parseUrlSpan(Html.fromHtml(message.toString())))
            .setPositiveButton(positiveText) { dialog, which -> positiveClickListener?.onClick(dialog, which) }
            .create()
        try{ alertDialog.show()}catch (e:Exception){e.printStackTrace()}
        alertDialog.findViewById<TextView>(android.R.id.message)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            textSize = 14f
        }
        return alertDialog
    }

    fun show(
        context: Context,
        title: CharSequence?,
        view: View?,
        negativeText: String?,
        positiveText: String,
        cancelable: Boolean = false,
        negativeClickListener: DialogInterface.OnClickListener? = null,
        positiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        // Shows the caller's view as content, with no HTML parsing or link handling. The view must
        // not already have a parent, since setView attaches it to the dialog.
        val alertDialog = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setTitle(title)
            .setView(view)
            .setNegativeButton(negativeText) { dialog, which -> negativeClickListener?.onClick(dialog, which) }
            .setPositiveButton(positiveText) { dialog, which -> positiveClickListener?.onClick(dialog, which) }
            .create()
        try{alertDialog.show()}catch (e:Exception){e.printStackTrace()}

        return alertDialog
    }

}
