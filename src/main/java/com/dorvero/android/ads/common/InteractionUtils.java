/*
 * Static checks made before acting on an ad: whether the device has a connected active network,
 * and whether any installed activity can view a given URL.
 */
package com.dorvero.android.ads.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public final class InteractionUtils {

    private InteractionUtils() {
    }

    /**
     * An interaction needs a connected network.
     */
    public static boolean canInteract(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so canInteract
        // returns false instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether some activity on the device opens the URL.
     */
    public static boolean isUrlSupported(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
