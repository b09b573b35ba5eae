// Stand-in for Getui's PushManager (com.igexin.sdk): push registration without a push server.
// initialize() makes a client id once (a random id kept in the app's SharedPreferences "igexin_push") and hands
// it to the app's GTIntentService subclass (found among the manifest's services) by starting it with the
// "clientId" extra. getClientid() is "" until initialize() ran in this process. Push is on by default; the
// on/off switch is kept in the same preferences and reads false before initialize().
package com.igexin.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "igexin_push";
    private static final String KEY_CLIENT_ID = "clientId";
    private static final String KEY_PUSH_ON = "pushOn";

    private String clientId = "";

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (!clientId.isEmpty()) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        clientId = id;
        Class<?> service = findIntentService(context);
        if (service == null) {
            Log.w(TAG, "no GTIntentService subclass declared in the manifest");
            return;
        }
        try {
            context.startService(new Intent(context, service).putExtra(GTIntentService.EXTRA_CLIENT_ID, id));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start " + service.getName(), e);
        }
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean isPushTurnedOn(Context context) {
        return !clientId.isEmpty() && prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    /** Opens the system's notification settings of this app (its details page if there is none). */
    public void openNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Class<?> findIntentService(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                try {
                    Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                    if (GTIntentService.class.isAssignableFrom(type)) {
                        return type;
                    }
                } catch (ClassNotFoundException ignored) {
                    // a service declared without a class here: not ours
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // cannot happen for our own package
        }
        return null;
    }
}
