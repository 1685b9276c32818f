/*
 * Returns the current time in whole seconds since the epoch, truncating milliseconds, as a boxed
 * Long.
 */
package com.fenlania.internal.util;

public class TimeUtils {
    public TimeUtils() {
    }

    public static Long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
