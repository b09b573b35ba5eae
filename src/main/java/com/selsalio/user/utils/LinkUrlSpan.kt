/*
 * Opens WebActivity with the span's url and title when tapped, and draws the span in
 * ClickableSpan's default style without the underline.
 */
package com.selsalio.user.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.selsalio.user.ui.WebActivity

class LinkUrlSpan(
    var url: String,
    var title: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebActivity.openUrl(widget.context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
