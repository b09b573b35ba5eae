package com.selsalio.user.config;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Shared part of the one-click sign-in page configurations: the page's context and the sign-in
 * helper the subclass configures.
 */
public abstract class BaseUIConfig implements AuthPageConfig {
    protected Context mContext;
    protected UMVerifyHelper mAuthHelper;

    public BaseUIConfig(Activity activity, UMVerifyHelper helper) {
        mContext = activity;
        mAuthHelper = helper;
    }

    /**
     * The configuration the app uses: the page laid out by CustomXmlConfig.
     */
    public static AuthPageConfig init(Activity activity, UMVerifyHelper helper) {
        return new CustomXmlConfig(activity, helper);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void release() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
    }
}
