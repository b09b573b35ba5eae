/*
 * Sets up hot patching at startup. Once the base context is attached, it reads the installed
 * version name. It then configures the SophixManager singleton with that version, the three secret
 * values and a load-status listener, and calls initialize. The listener only logs, adding a
 * specific message for result codes 1 and 12.
 */
package com.selsalio.user;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @SophixEntry(XQuApplication.class)
    static class RealApplicationStub {

    }
    
    
    //此处填上您在申请的appId-secret-rsa
    private static final String idSecret = "YOUR_ID_SECRET";
    private static final String appSecret = "YOUR_APP_SECRET";
    private static final String rsaSecret = "YOUR_RSA_SECRET";

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached before initSophix runs, because that method queries
        // the package manager and passes this object as the manager's context.
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        // This fallback version is kept only when the package lookup throws, and any exception
        // there is swallowed without logging.
        String appVersion = "1.1.2";
        try {
            PackageInfo pInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // Every setter in this chain must run before the final initialize call, which starts patch
        // handling with these settings; the three secret values go to setSecretMetaData in id,
        // app, rsa order.
        instance.setContext(this)
                .setUsingEnhance(true)
                .setAppVersion(appVersion)
                .setSecretMetaData(idSecret, appSecret, rsaSecret)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Receives the load mode, result code, message and handled patch version.
                    // Codes other than 1 and 12 produce only the first log line.
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁回调接口
                        Log.i(TAG, "sophix code:" + code + " info:" + info + " handlePatchVersion:" + handlePatchVersion + " mode:" + mode);
                        // 1: 补丁加载成功
                        if (code == 1) {
                            Log.i(TAG, "sophix load patch success!");
                        // 12: 补丁预加载成功，需重启生效
                        } else if (code == 12) {
                            // 如果需要在后台重启，建议此处用SharePreferences保存状态。
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }
}
