/*
 * Builds the look of the one-tap phone-number login page and its agreement webview for the
 * UMVerifyHelper held by the base class. configAuthPage clears any earlier registered XML and
 * custom views, then installs one UMAuthUIConfig. That config is built from app drawables,
 * strings, colours and the privacy and agreement URLs read from Constants. It works through the
 * inherited mContext and mAuthHelper fields.
 */
package com.selsalio.user.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsalio.user.R;
import com.selsalio.user.constants.Constants;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

public class CustomXmlConfig extends BaseUIConfig {

    /**
     * The activity and helper are handed to BaseUIConfig, and configAuthPage uses the inherited
     * mContext and mAuthHelper.
     */
    public CustomXmlConfig(Activity activity, UMVerifyHelper helper) {
        super(activity, helper);
    }

    /**
     * Replaces the helper's auth page settings on each call; it only configures the page and does
     * not show it.
     */
    @Override
    public void configAuthPage() {
        // Clearing earlier registrations first keeps repeated calls from stacking extra XML or
        // custom views onto the page.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // On API 26 only, the page takes the orientation of the activity behind it; every other
        // version follows the full sensor.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;

        // Nothing reaches the helper until create() finishes the builder, so all settings are
        // applied in one call. The first privacy link's title is built from the app_name string,
        // and the agreement checkbox starts unchecked. The privacy alert is 350 by 220 with radius
        // 13 on each corner. The login button background is given as the resource name
        // bg_btn_primary, while the alert button uses the same resource as a drawable. The same
        // animation pair is used for entering and leaving.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()

                // *************************** 以下是Activity的配置 *************************  //

                .setPageBackgroundDrawable(mContext.getDrawable(R.mipmap.bg_login)) // 设置授权页面背景图
                .setNavColor(Color.TRANSPARENT) // 设置导航栏颜色
                .setNavReturnImgDrawable(mContext.getDrawable(R.drawable.ps_ic_black_back)) // 设置导航栏返回图标
                .setNavText(" ") // 设置导航栏标题文字
                .setLogoHidden(false) // 隐藏授权登录页logo
                .setLogoImgDrawable(mContext.getDrawable(R.mipmap.um_logo)) // 设置授权登录页logo图标
                .setLogoHeight(48) // 设置授权登录页logo高度
                .setLogoWidth(192) // 设置授权登录页logo宽度
                .setPrivacyAlertAlignment(Gravity.NO_GRAVITY) //协议弹窗文本对齐方式
                .setSloganHidden(false) // 隐藏slogan
                .setSloganText("选择最舒服的姿势去放松") // 设置slogan 文字
                .setAppPrivacyOne("《" + mContext.getString(R.string.app_name) + "隐私协议》", Constants.INSTANCE.getPrivacyUrl()) // 设置隐私条款1名称和URL
                .setAppPrivacyTwo("《用户协议》",  Constants.INSTANCE.getLayUrl()) // 设置隐私条款2名称和URL
                .setAppPrivacyColor(Color.parseColor("#616161"), Color.parseColor("#c50017")) // 设置隐私条款1和2的字体颜色
                .setPrivacyState(false) // 设置默认勾选
                .setCheckboxHidden(false) // 隐藏checkBox
                .setPrivacyEnd("并同意授权")
                .setPrivacyAlertIsNeedShow(true) // 首次隐私向导协议
                .setPrivacyAlertIsNeedAutoLogin(true) // 首次隐私向导协议 一键登录

                .setPrivacyAlertHeight(220)
                .setLogBtnToastHidden(true)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertCornerRadiusArray(new int[]{13,13,13,13})
                .setPrivacyAlertCloseBtnShow(true)
                .setPrivacyAlertWidth(350)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyAlertContentBaseColor(Color.BLACK)
                .setPrivacyAlertTitleTextSize(22)
                .setPrivacyAlertContentHorizontalMargin(25)
                .setPrivacyAlertBtnBackgroundImgDrawable(mContext.getDrawable(R.drawable.bg_btn_primary))
                .setPrivacyAlertBtnWidth(300)
                .setPrivacyAlertBtnHeigth(45)

                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE)

                .setLightColor(false)
                .setSwitchAccText("使用其它账号登录")
                .setLogBtnText("本机号码一键登录")
                .setNumberColor(Color.parseColor("#616161"))
                .setLogBtnTextColor(Color.BLACK)
                .setLogBtnBackgroundPath("bg_btn_primary")
                .setSwitchAccHidden(false)


                // *************************** 以下是WebviewActivity的配置 *************************  //
                .setWebViewStatusBarColor(Color.parseColor("#EDB4B4"))
                .setWebNavColor(Color.parseColor("#EDB4B4"))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setCheckedImgDrawable(ContextCompat.getDrawable(mContext,R.drawable.cb_checked))
                .setUncheckedImgDrawable(ContextCompat.getDrawable(mContext,R.drawable.cb_unchecked))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setScreenOrientation(orientation)
                .create());
    }


}
