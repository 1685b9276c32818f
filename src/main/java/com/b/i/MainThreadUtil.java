/*
 * Posts a runnable to the context's main looper after the given delay.
 */
package com.b.i;

import android.content.Context;
import android.os.Handler;

public class MainThreadUtil {
    public static void runOnMainThread(Context context, Runnable runnable, long delayMillis) {
        new Handler(context.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
