package com.selsalio.user.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan

object StringUtils {
    /**
     * Replaces every link of the text with a LinkUrlSpan that opens it in the app's web page,
     * titled with the link's text. Text without links comes back unchanged.
     */
    fun parseUrlSpan(text: CharSequence): CharSequence {
        if (text !is Spanned) return text
        val result = SpannableString(text)
        for (span in result.getSpans(0, result.length, URLSpan::class.java)) {
            val start = result.getSpanStart(span)
            val end = result.getSpanEnd(span)
            result.removeSpan(span)
            result.setSpan(LinkUrlSpan(span.url, result.substring(start, end)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
}
