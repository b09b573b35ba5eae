// Stand-in for Android_CN_OAID's DeviceIdentifier (com.github.gzuliyujiang.oaid): device ids.
// ANDROID_ID comes from Settings.Secure; IMEI and OAID need a real device and vendor services, so they are "".
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    /** Nothing to set up: the ids given here are read when asked for. */
    public static void register(Application application) {
    }

    public static String getIMEI(Context context) {
        return "";
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getOAID(Context context) {
        return "";
    }
}
