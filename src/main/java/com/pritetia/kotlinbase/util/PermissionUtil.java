/*
 * Turns the library's grant/deny callback into one Runnable for the granted case.
 */
package com.pritetia.kotlinbase.util;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

public class PermissionUtil {
    /** Asks for the permissions and runs onGranted once all are granted. */
    public static void requestPermission(Activity activity, String[] permissions, Runnable onGranted) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                onGranted.run();
            }

            // A denial is dropped: onGranted does not run and the caller is not told.
            @Override
            public void onDenied() {
            }
        }).request();
    }
}
