/*
 * Phone-number login screen: the user types a phone number, passes a captcha screen, receives an
 * SMS code and then logs in through LoginViewModel. Requesting a code runs from sendCode to
 * CaptchaActivity through the result launcher, then to Api.sendCode with the captcha's randstr and
 * ticket, and finally to startCount. The launcher is lateinit and is assigned in renderUI, so
 * renderUI has to run before any code button click reaches sendCode. The agreement checkbox state
 * is copied into SharedPrefs and checked again before every login.
 */
package com.selsalio.user.ui

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selsalio.user.R
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend.launchWithGlobalHandler
import com.selsalio.user.databinding.ActivityLoginUVerifyBinding
import com.selsalio.user.parent.ParentActivity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.utils.StringUtils
import com.selsalio.user.utils.ToastUtils
import com.selsalio.user.utils.setSingleClickListener
import com.selsalio.user.viewmodel.LoginViewModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * u-verify sdk手机号登录
 */
class UVerifyLoginActivity :
    ParentActivity<ActivityLoginUVerifyBinding>(R.layout.activity_login_u_verify) {

    val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Read once from the launching intent and false when the extra is absent; true hides the input
     * layout.
     */
    private val umVerify: Boolean by lazy {
        intent.getBooleanExtra("umVerify", false)
    }

    /**
     * Passed unchanged as the last argument of viewModel.login and starts empty.
     */
    var inviteCode: String = ""

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun renderUI() {
        // INVISIBLE keeps the layout's space, so the views around it do not move.
        if (umVerify) {
            bindingView.inputLayout.visibility = View.INVISIBLE
        }
        // LinkMovementMethod lets the spans built by parseUrlSpan respond to taps as links inside
        // the checkbox text.
        bindingView.checkbox.movementMethod = LinkMovementMethod.getInstance()
        bindingView.checkbox.text = StringUtils.parseUrlSpan(bindingView.checkbox.text)
        // Each toggle writes the new agreement state to SharedPrefs.
        bindingView.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.instance.allowProtocol = isChecked
        }
        //登录
        bindingView.btnLogin.setSingleClickListener {
            MobclickAgent.onEvent(this, "btn_login_click")
            if (bindingView.phoneNum.text.isEmpty()) {
                ToastUtils.show("请输入手机号")
                return@setSingleClickListener
            }
            // The code must be exactly 4 characters, so "123" or "12345" shows the toast and
            // stops.
            if (bindingView.etCode.text.length != 4) {
                ToastUtils.show("请输入正确的验证码")
                return@setSingleClickListener
            }
            lifecycleScope.launch {
                // If the box is unchecked, checkProtocol suspends until the user answers, and a
                // refusal ends the coroutine without logging in.
                if (!bindingView.checkbox.isChecked) {
                    val confirm = viewModel.checkProtocol(this@UVerifyLoginActivity)
                    if (!confirm) {
                        return@launch
                    }
                }
                // Checking the box records the confirmation and, through the listener above, also
                // stores it in SharedPrefs.
                bindingView.checkbox.isChecked = true
                viewModel.login(
                    this@UVerifyLoginActivity,
                    bindingView.phoneNum.text.toString(),
                    bindingView.etCode.text.toString(),
                    inviteCode
                )
            }
        }
        //获取验证码
        bindingView.btnGetCode.setSingleClickListener {
            sendCode()
        }
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any result other than RESULT_OK, such as a closed captcha, is dropped without a
                // message.
                if (it.resultCode == Activity.RESULT_OK) {
                    val randStr = it.data?.getStringExtra("randstr")
                    val ticket = it.data?.getStringExtra("ticket")
                    // Both captcha values are sent with the code request, so a missing or empty
                    // one stops before any network call.
                    if (randStr.isNullOrEmpty() || ticket.isNullOrEmpty()) {
                        ToastUtils.show("认证校验失败，请稍后再试")
                        return@registerForActivityResult
                    }
                    // The country code is fixed at "86". The countdown and toast run only when
                    // isOk is true, and the button stays enabled otherwise.
                    lifecycleScope.launchWithGlobalHandler {
                        val result = Api.instance.sendCode(
                            bindingView.phoneNum.text.toString(), "86",randStr,ticket
                        )
                        if (result.isOk()) {
                            startCount()
                            ToastUtils.show("已发送验证码")
                        }
                    }
                }
            }
    }

    private fun sendCode() {
        val phoneNumber = bindingView.phoneNum.text.toString()
        // Only an 11-character number opens the captcha screen, so "1380013800" with 10 digits is
        // rejected.
        if (phoneNumber.isEmpty() || phoneNumber.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        activityResultLauncher.launch(Intent(this, CaptchaActivity::class.java))
    }

    //开始倒计时
    private fun startCount() {
        // Disabling the button prevents another captcha and code request while the countdown runs.
        bindingView.btnGetCode.isEnabled = false
        lifecycleScope.launch {
            var count = 30
            // Shows 30, 29 and so on down to 1, with one second between each, so the button
            // re-enables after about 30 seconds. The loop runs in lifecycleScope and is cancelled
            // with the activity.
            for (i in count downTo 1) {
                bindingView.btnGetCode.text = "重新发送（${i}S）"
                delay(1000L)
            }
            bindingView.btnGetCode.text = "重新发送"
            bindingView.btnGetCode.isEnabled = true
        }
    }
}
