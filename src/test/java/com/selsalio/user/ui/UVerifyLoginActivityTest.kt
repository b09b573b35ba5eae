/*
 * Robolectric tests for the phone-code login screen. A code request first checks the phone number,
 * then starts CaptchaActivity for a result. A result with randstr and ticket sends the request and
 * disables the button for a countdown; a result without ticket is refused with a toast. Login
 * takes the code the stub server issued, plus the checked agreement box, and then signs in and
 * opens HomeActivity.
 */
package com.selsalio.user.ui

import android.app.Activity
import android.content.Intent
import com.selsalio.user.AppTestSupport
import com.selsalio.user.AppTestSupport.latestToast
import com.selsalio.user.AppTestSupport.tap
import com.selsalio.user.AppTestSupport.waitUntil
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.store.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiStubServer

@RunWith(RobolectricTestRunner::class)
class UVerifyLoginActivityTest {
    @Before
    fun setUp() = AppTestSupport.freshApp()

    @Test
    fun captchaCodeAndLoginOpenHome() {
        val activity = Robolectric.buildActivity(UVerifyLoginActivity::class.java).setup().get()
        val view = activity.bindingView
        view.phoneNum.setText("13912345678")
        tap(view.btnGetCode)
        // The result request is kept so that receiveResult below can answer it with the captcha's
        // randstr and ticket extras.
        val captcha = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptchaActivity::class.java, shadowOf(activity).nextStartedActivity.component!!.className.let { Class.forName(it) })
        shadowOf(activity).receiveResult(captcha.intent, Activity.RESULT_OK, Intent().putExtra("randstr", "r").putExtra("ticket", "t"))
        // The code request runs in the background; a disabled button shows it succeeded and that
        // the 30-second countdown has started.
        waitUntil { !view.btnGetCode.isEnabled }
        assertEquals("重新发送（30S）", view.btnGetCode.text.toString())
        assertEquals("已发送验证码", latestToast())

        // The code is read back from the stub server for this number instead of being hard-coded.
        view.etCode.setText(ApiStubServer.lastCode("13912345678"))
        view.checkbox.isChecked = true
        tap(view.btnLogin)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(UserEntity.isLogin())
        assertEquals("13912345678", UserEntity.instance.phone_number)
        assertTrue(SharedPrefs.instance.allowProtocol)
    }

    @Test
    fun wrongInputIsRefusedBeforeAnyRequest() {
        val activity = Robolectric.buildActivity(UVerifyLoginActivity::class.java).setup().get()
        val view = activity.bindingView
        // Seven digits fail the phone check before any captcha starts, which the null result
        // request below confirms.
        view.phoneNum.setText("1391234")
        tap(view.btnGetCode)
        assertEquals("请输入正确的手机号", latestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        // A three-digit code is refused with its own toast before any sign-in.
        view.etCode.setText("123")
        tap(view.btnLogin)
        assertEquals("请输入正确的验证码", latestToast())

        view.phoneNum.setText("13912345678")
        tap(view.btnGetCode)
        val captcha = shadowOf(activity).nextStartedActivityForResult
        // This captcha result has randstr but no ticket, so the request is refused, the button
        // stays enabled and nobody is signed in.
        shadowOf(activity).receiveResult(captcha.intent, Activity.RESULT_OK, Intent().putExtra("randstr", "r"))
        assertEquals("认证校验失败，请稍后再试", latestToast())
        assertTrue(view.btnGetCode.isEnabled)
        assertFalse(UserEntity.isLogin())
    }
}
