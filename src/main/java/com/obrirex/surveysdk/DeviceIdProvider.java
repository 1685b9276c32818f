/*
 * Reads the device's Android ID from secure settings, used as a fallback identifier.
 */
package com.obrirex.surveysdk;

import android.content.Context;
import android.provider.Settings;

class DeviceIdProvider {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
