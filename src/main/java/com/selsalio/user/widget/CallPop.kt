/*
 * Shows a centered popup, 285 by 270 dp, that offers a phone number for a call. The field starts
 * with UserEntity's phone_number, the edit label focuses it and opens the keyboard, the call label
 * hands the current text to CallingCallback, and the close icon dismisses the popup.
 */
package com.selsalio.user.widget

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selsalio.user.R
import com.selsalio.user.databinding.PopCallBinding
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.utils.UIUtils
import com.selsalio.user.utils.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class CallPop(context: Context, var callback: CallingCallback) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        // contentView is inflated from pop_call (see getImplLayoutId), so binding it yields a
        // PopCallBinding, and the binding type depends on that layout.
        val binding = DataBindingUtil.bind<PopCallBinding>(contentView)!!

        binding.apply {
            ivClose.setSingleClickListener {
                dismiss()
            }

            etPhoneNum.setText(UserEntity.instance.phone_number)

            tvEditPhone.setSingleClickListener {
                etPhoneNum.requestFocus()
                // Putting the cursor at the end lets the user append to or delete from the
                // prefilled number.
                etPhoneNum.setSelection(etPhoneNum.text.length)
                UIUtils.showKeyBoard(context, etPhoneNum)
            }

            tvCall.setSingleClickListener {
                // The text goes out unchecked and the popup stays open.
                callback.onLocationSuccess(etPhoneNum.text.toString())
            }
        }
    }

    override fun getPopupWidth(): Int {
        // Converting from dp keeps the popup the same physical size across screen densities.
        return UIUtils.dp2px(context, 285f)
    }

    override fun getPopupHeight(): Int {
        return UIUtils.dp2px(context, 270f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_call
    }

    interface CallingCallback {
        fun onLocationSuccess(phoneNum: String)
    }
}
