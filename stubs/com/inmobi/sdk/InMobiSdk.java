// Stand-in for the InMobi SDK (an outside ad service): interstitials load, show and finish on
// this device, with no network. Only the members the InMobi adapters call.
package com.inmobi.sdk;

import android.app.Activity;
import android.location.Location;

public final class InMobiSdk {

    public enum Gender { MALE, FEMALE }

    private static String accountId;

    private InMobiSdk() {
    }

    public static String getVersion() {
        return "6.0-standin";
    }

    public static void init(Activity activity, String id) {
        accountId = id;
    }

    public static boolean isInitialised() {
        return accountId != null && !accountId.isEmpty();
    }

    public static void setLocation(Location location) {
    }

    public static void setGender(Gender gender) {
    }

    public static void setAge(int age) {
    }

    public static void setLanguage(String language) {
    }

    public static void setInterests(String interests) {
    }
}
