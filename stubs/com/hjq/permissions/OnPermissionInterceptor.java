// Stand-in for XXPermissions' OnPermissionInterceptor (com.hjq.permissions): a hook around the system request.
// An app interceptor overrides launchPermissionRequest (e.g. to explain first) and then calls the default,
// which performs the real request.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                         OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, callback);
    }
}
