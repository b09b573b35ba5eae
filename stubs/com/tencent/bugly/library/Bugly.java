// Stand-in for Bugly (com.tencent.bugly.library): crash reporting without a report server: init() and
// updateUserId() take their arguments and send nothing.
package com.tencent.bugly.library;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    public static void init(Context context, BuglyBuilder settings) {
    }

    public static void updateUserId(Context context, String id) {
    }
}
