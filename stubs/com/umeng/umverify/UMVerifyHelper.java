// Stand-in for UMVerify's UMVerifyHelper (com.umeng.umverify): one-click sign-in without an operator network.
// Answers go to the UMTokenResultListener, always posted on the main looper:
//   checkEnvAvailable(type)     -> onTokenSuccess {"code":"600024"}                (environment ready)
//   getLoginToken(ctx, timeout) -> onTokenSuccess {"code":"600000","token":"<random UUID>"}
//   quitLoginPage()             -> onTokenSuccess {"code":"600002"} if a token request is still pending
//                                  (that request then gets no answer); otherwise nothing
// No sign-in page is shown, so the UI settings and UI listeners are taken and ignored. getInstance makes a new
// helper for each caller.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.ActivityResultListener;
import com.umeng.umverify.listener.AuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class UMVerifyHelper {
    public static final String CODE_ENV_READY = "600024";
    public static final String CODE_TOKEN = "600000";
    public static final String CODE_PAGE_CLOSED = "600002";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UMTokenResultListener listener;
    private Runnable pendingToken;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        handler.post(() -> listener.onTokenSuccess(answer(CODE_ENV_READY, "environment ready", null)));
    }

    public void getLoginToken(Context context, int timeout) {
        if (pendingToken != null) {
            handler.removeCallbacks(pendingToken);
        }
        String token = UUID.randomUUID().toString();
        pendingToken = () -> {
            pendingToken = null;
            listener.onTokenSuccess(answer(CODE_TOKEN, "token ready", token));
        };
        handler.post(pendingToken);
    }

    public void quitLoginPage() {
        if (pendingToken == null) {
            return;
        }
        handler.removeCallbacks(pendingToken);
        pendingToken = null;
        handler.post(() -> listener.onTokenSuccess(answer(CODE_PAGE_CLOSED, "page closed", null)));
    }

    public void hideLoginLoading() {
    }

    public void keepAuthPageLandscapeFullScreen(boolean keep) {
    }

    public void setActivityResultListener(ActivityResultListener listener) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    /** Nothing is registered on the stand-in's page. */
    public void removeAuthRegisterXmlConfig() {
    }

    /** Nothing is registered on the stand-in's page. */
    public void removeAuthRegisterViewConfig() {
    }

    private static String answer(String code, String msg, String token) {
        try {
            JSONObject object = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                object.put("token", token);
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
