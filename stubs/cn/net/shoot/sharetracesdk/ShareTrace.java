// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk): install attribution without an attribution server.
// The install parameters are read from the clipboard (a shared link's page puts them there, e.g. "uid=42"):
// getInstallTrace answers, on the main looper, onInstall(new AppData(text)) with the primary clip's text, or
// onError(CODE_NO_PARAMS, "no install params") when the clipboard holds no text
// (onError(CODE_NOT_INITIALIZED, ...) before init).
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class ShareTrace {
    public static final int CODE_NOT_INITIALIZED = -1;
    public static final int CODE_NO_PARAMS = -2;

    private static Application application;

    private ShareTrace() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (application == null) {
                listener.onError(CODE_NOT_INITIALIZED, "ShareTrace.init was not called");
                return;
            }
            String params = clipText(application);
            if (TextUtils.isEmpty(params)) {
                listener.onError(CODE_NO_PARAMS, "no install params");
            } else {
                listener.onInstall(new AppData(params));
            }
        });
    }

    private static String clipText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text != null ? text.toString().trim() : null;
    }
}
