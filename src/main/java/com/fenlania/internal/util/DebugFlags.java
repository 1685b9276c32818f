/*
 * Holds a boxed constant switched off.
 */
package com.fenlania.internal.util;

public class DebugFlags {
    public static final Boolean DEBUG = false;

    public DebugFlags() {
    }
}
