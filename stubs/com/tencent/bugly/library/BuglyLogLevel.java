// Stand-in for Bugly's BuglyLogLevel (com.tencent.bugly.library): log level constants.
package com.tencent.bugly.library;

public final class BuglyLogLevel {
    public static final int LEVEL_DEBUG = 3;

    private BuglyLogLevel() {
    }
}
