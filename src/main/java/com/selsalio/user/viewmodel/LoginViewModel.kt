/*
 * Drives phone-number login and the consent prompt shown before it. `login` checks the input,
 * calls the phone login API on `Dispatchers.IO`, and stores the returned session key and user. It
 * may then send an invite code, fetches the global config, copies it into `SharedPrefs` through
 * `applyConfig`, and opens the home screen. `checkProtocol` suspends the caller until the user
 * answers one or two consent dialogs.
 */
package com.selsalio.user.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selsalio.user.R
import com.selsalio.user.XQuApplication
import com.selsalio.user.api.Api
import com.selsalio.user.api.ApiExtend.launchWithProgress
import com.selsalio.user.constants.Constants
import com.selsalio.user.entity.GlobalConfigEntity
import com.selsalio.user.entity.UpdateUserEntity
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.parent.startActivity
import com.selsalio.user.store.SharedPrefs
import com.selsalio.user.ui.HomeActivity
import com.selsalio.user.upgrade.DownloadEntity
import com.selsalio.user.upgrade.UpgradeManager
import com.selsalio.user.utils.DialogUtils
import com.selsalio.user.utils.ToastUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {
    fun sendCode() {
    }

    /**
     * Input is checked before any network call: an empty phone number is rejected, and the code
     * must be exactly 4 characters long, so "123" or "12345" returns after a toast and nothing
     * else runs.
     */
    fun login(activity: FragmentActivity, phoneNum: String, code: String, inviteCode: String?) {
        if (phoneNum.isEmpty()) {
            ToastUtils.show("请输入手机号")
            return
        }
        if (code.length != 4) {
            ToastUtils.show("请输入正确的验证码")
            return
        }
        // The block runs in `viewModelScope`, so it is tied to this ViewModel, and each API call
        // is moved to `Dispatchers.IO`. If the login result is not ok, the block ends with no
        // navigation and no stored state.
        viewModelScope.launchWithProgress(activity) {
            val res = withContext(Dispatchers.IO) {
                Api.instance.phoneLogin(phoneNum, "86", code)
            }
            if (res.isOk()) {
                // `res.data!!` throws if an ok response carries no data, so session key and user
                // are both set or neither.
                SharedPrefs.instance.sessionKey = res.data!!.session_key
                UserEntity.instance = res.data!!.me
                // The invite code is sent only when it is non-null and non-empty, as the last
                // positional argument with every other field null. The result of `userUpdate` is
                // not checked, so the config fetch runs either way.
                if (!inviteCode.isNullOrEmpty()) {
                    withContext(Dispatchers.IO) {
                        Api.instance.userUpdate(
                            UpdateUserEntity(
                                null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null,
                                inviteCode
                            )
                        )
                    }
                }
                val configRes = withContext(Dispatchers.IO) {
                    Api.instance.getConfig()
                }
                // A failed config request is skipped, so the previously stored preference values
                // stay in place.
                if (configRes.isOk()) {
                    applyConfig(configRes.data!!)
                }
                // Navigation depends on `UserEntity.isLogin()` after `me` has been assigned, not
                // on the response status alone.
                if (UserEntity.isLogin()) {
                    goHome(activity, inviteCode)
                }

            }
        }
    }

    /**
     * Copies every config field into `SharedPrefs`. Nullable strings fall back to "", so those
     * preferences are never stored as null.
     */
    fun applyConfig(data: GlobalConfigEntity) {
        val prefs = SharedPrefs.instance
        prefs.isHotfixNeed = data.is_hotfix_need
        prefs.hiddenFirePic = data.hidden_fire_pic
        prefs.hiddenWx = data.hidden_wx
        prefs.can_msg_withdraw = data.can_msg_withdraw
        prefs.avatar_require = data.avatar_require
        prefs.show_im_read = data.show_im_read
        prefs.app_in_review = data.app_in_review
        prefs.privacy_vip_only = data.privacy_vip_only
        prefs.showAllMessage = data.showAllMessage
        prefs.invisible_vip_only = data.invisible_vip_only
        prefs.moment_nearby_first = data.moment_nearby_first
        prefs.show_woman_list = data.show_woman_list
        prefs.show_im_location = data.show_im_location
        prefs.show_invisible_btn = data.showInvisibleBtn
        prefs.invisible_btn_tip = data.invisibleBtnTip ?: ""
        prefs.helpQrTip = data.helpQrTip ?: ""
        prefs.helpQrAlertTip = data.helpQrAlertTip ?: ""
        prefs.helpQr = data.helpQr ?: ""
        // The whitelist is written only when non-empty, so a null or empty list keeps the old
        // stored value. For example, [3, 7] is stored as "3,7".
        if (!data.white_admin_list.isNullOrEmpty()) {
            prefs.whiteAdminList = data.white_admin_list.joinToString(",")
        }
        prefs.chatWarning = data.chat_warning ?: ""
        prefs.showMoment = data.showMoment
        prefs.hiddenIndex = data.hiddenIndex
        prefs.helperAccount = data.helperAccount ?: ""
        prefs.helperTip = data.helperTip ?: ""

        // Upgrade info is replaced only when present, and a null url becomes "".
        data.upgrade?.let {
            UpgradeManager.downloadEntity = DownloadEntity(it.url ?: "", it.message, it.force)
        }
    }

    /**
     * Shows a first dialog on the main thread and suspends until one of its callbacks resumes. The
     * first callback gives true, which returns at once. Otherwise a second dialog decides the
     * result.
     */
    suspend fun checkProtocol(context: Context): Boolean {
        val tips = String.format(
            context.getString(R.string.login_tip),
            Constants.layUrl,
            Constants.privacyUrl
        )
        val agreed = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                DialogUtils.show(
                    context,
                    "用户协议和隐私政策",
                    tips,
                    "暂不同意",
                    "同意并接受",
                    false,
                    {
                        continuation.resume(true)
                    },
                    {
                        continuation.resume(false)
                    })

            }
        }
        if (agreed) {
            return true
        }
        val confirmTips = String.format(
            context.getString(R.string.login_tip2),
            Constants.layUrl, Constants.privacyUrl
        )
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                DialogUtils.show(
                    context,
                    "确认提示",
                    confirmTips,
                    "退出应用",
                    "同意并继续",
                    false,
                    {
                        continuation.resume(true)
                    },
                    {
                        // All activities are finished before resuming with false, so the caller
                        // continues only after that teardown has been requested.
                        XQuApplication.finishAllActivity()
                        continuation.resume(false)
                    })

            }
        }
    }

    private fun goHome(activity: FragmentActivity, inviteCode: String?) {
        // The home activity is started before `finishAllActivity` is called.
        activity.startActivity(HomeActivity::class.java)
        XQuApplication.finishAllActivity()
    }
}
