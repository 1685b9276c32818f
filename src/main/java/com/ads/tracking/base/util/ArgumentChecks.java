/*
 * Throws NullPointerException for a null argument and otherwise does nothing.
 */
package com.ads.tracking.base.util;

public class ArgumentChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}
