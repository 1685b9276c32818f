package com.dorvero.android.ads.util;

public final class Constants {

    public static final String LIBRARY_VERSION = "1.0";

    /** Set once the InMobi SDK has been initialised in this process. */
    public static boolean isInmobiSDKInitialised = false;

    private Constants() {
    }

    /**
     * The ad server, from the system property "vmax.server"; by default a server on this machine.
     */
    public static String adServer() {
        return System.getProperty("vmax.server", "http://127.0.0.1:8765");
    }
}
