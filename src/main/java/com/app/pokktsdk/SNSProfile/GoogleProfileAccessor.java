package com.app.pokktsdk.SNSProfile;

import android.content.Context;

import com.app.pokktsdk.util.Logger;

/**
 * The Google+ profile: Google+ sign-in is no longer offered, so the profile is marked fetched with
 * no data.
 */
public class GoogleProfileAccessor {
    static boolean isGoogleProfileNotFetched = true;

    public void connectGoogle(Context context) {
        isGoogleProfileNotFetched = false;
        Logger.d("Google+ profile is not available");
    }
}
