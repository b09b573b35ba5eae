// Stand-in for Bugly (com.tencent.bugly.library): crash reporting without a report server. init() records the
// settings and updateUserId() the user id (into the recorded settings once there are some); nothing is sent.
package com.tencent.bugly.library;

import android.content.Context;

public final class Bugly {
    private static BuglyBuilder builder;
    private static String userId;

    private Bugly() {
    }

    public static synchronized void init(Context context, BuglyBuilder settings) {
        builder = settings;
        userId = settings.userId;
    }

    public static synchronized void updateUserId(Context context, String id) {
        userId = id;
        if (builder != null) {
            builder.userId = id;
        }
    }
}
