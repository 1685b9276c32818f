/*
 * Reports whether the app, or the process calling into it, currently holds a given Android
 * permission.
 */
package com.app.pokktsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManifestData {
    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
