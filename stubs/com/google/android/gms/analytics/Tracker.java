// Stand-in for Google Analytics' Tracker (an analytics service that can't be had here): it takes
// the screen names, fields and hits the app gives it and sends them nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void set(String key, String value) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> hit) {
    }
}
