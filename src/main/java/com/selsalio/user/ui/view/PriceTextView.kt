/*
 * Text view that puts a prefix before any text set on it and gives the prefix character alone a
 * fixed pixel size, computed from 13 dp in each constructor.
 */
package com.selsalio.user.ui.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.selsalio.user.utils.UIUtils

/**
 * 显示金额时默认在前面加上¥符号
 */
class PriceTextView: AppCompatTextView {
    constructor(context: Context) : super(context){
        size = UIUtils.dp2px(context, 13f)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        size = UIUtils.dp2px(context, 13f)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        size = UIUtils.dp2px(context, 13f)
    }
    var size = 0
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // A null text becomes just the prefix, so the span range 0 to 1 always exists.
        val priceText = "¥${text ?: ""}"
        val spanString = SpannableString(priceText)
        val sizeSpan = AbsoluteSizeSpan(size)
        // The exclusive flags keep the size on the first character only, leaving the rest at the
        // view's own text size.
        spanString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(spanString, type)
    }

}
