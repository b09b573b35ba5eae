// Stand-in for Sophix's SophixManager (com.taobao.sophix): hot-patch settings without a patch server.
// The settings are taken and ignored; initialize() and queryAndLoadNewPatch() never load a patch and report so to the
// listener at once: onLoad(MODE_NONE = 0, CODE_NO_PATCH = 0, "no patch", 0).
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {
    public static final int MODE_NONE = 0;
    public static final int CODE_NO_PATCH = 0;

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener listener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setUsingEnhance(boolean usingEnhance) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        report();
    }

    public void queryAndLoadNewPatch() {
        report();
    }

    private void report() {
        if (listener != null) {
            listener.onLoad(MODE_NONE, CODE_NO_PATCH, "no patch", 0);
        }
    }
}
