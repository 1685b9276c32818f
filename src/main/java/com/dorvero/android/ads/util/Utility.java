/*
 * Display helpers: dp converted to pixels by the system display density, and a clock-style time
 * string.
 */
package com.dorvero.android.ads.util;

import android.content.res.Resources;

import java.util.Formatter;

public final class Utility {

    private Utility() {
    }

    public static int convertDpToPixel(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Formats milliseconds as m:ss, or h:mm:ss from an hour on.
     */
    public static String stringForTime(int timeMs, StringBuilder builder, Formatter formatter) {
        // Negative times count as zero. For example, 3725000 ms gives 3725 s, which is 1 hour, 2
        // minutes and 5 seconds, shown as 1:02:05.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The formatter appends into builder, so without this reset each call would return every
        // earlier text as well.
        builder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%d:%02d", minutes, seconds).toString();
    }
}
