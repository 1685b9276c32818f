/*
 * Keeps running counters in the "pokkt_session" preferences: session count, total session
 * milliseconds, videos watched, purchase count and purchase amount. startSession must come before
 * endSession, which needs the context startSession saves. Sending reads a snapshot under the class
 * lock and posts it. On success it subtracts that snapshot from the stored values rather than
 * zeroing them, so anything counted while the request was in flight stays for the next send.
 */
package com.app.pokktsdk.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktUtils;

/**
 * Counts the user's sessions, their time, the videos watched and the in-app purchases, and sends
 * the counts to the ad server, which clears them.
 */
public class SessionManager {
    /**
     * Start time in milliseconds of the open session, or 0 when none is open; 0 is the marker that
     * hasSessionStarted and endSession test.
     */
    private static long sessionStart;
    private static Context appContext;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("pokkt_session", Context.MODE_PRIVATE);
    }

    public static synchronized boolean hasSessionStarted() {
        return sessionStart != 0;
    }

    public static synchronized void startSession(Context context) {
        appContext = context.getApplicationContext();
        sessionStart = System.currentTimeMillis();
        SharedPreferences p = prefs(context);
        // Each start adds one to the count. A second start without an end also restarts the timer,
        // so the earlier span is never added to the time.
        p.edit().putInt("sessionCount", p.getInt("sessionCount", 0) + 1).apply();
    }

    /** Adds the session's length to the stored session time. */
    public static synchronized void endSession() {
        // With no open session there is no span to add, and appContext may still be null.
        if (sessionStart == 0) {
            return;
        }
        SharedPreferences p = prefs(appContext);
        // e.g. a session from 10,000 to 75,500 ms adds 65,500 ms to whatever total is stored.
        p.edit().putLong("sessionTime", p.getLong("sessionTime", 0) + System.currentTimeMillis() - sessionStart).apply();
        sessionStart = 0;
    }

    public static synchronized void increaseVideoWatchedCount(Context context, PokktConfig pokktConfig) {
        SharedPreferences p = prefs(context);
        p.edit().putInt("videosWatched", p.getInt("videosWatched", 0) + 1).apply();
    }

    public static synchronized void saveIAPDetails(Context context, PokktConfig pokktConfig, float price) {
        SharedPreferences p = prefs(context);
        p.edit().putInt("iapCount", p.getInt("iapCount", 0) + 1)
                .putFloat("iapAmount", p.getFloat("iapAmount", 0) + price).apply();
    }

    public static void sendSessionDataToServer(final Context context, final PokktConfig pokktConfig) {
        PokktUtils.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences p = prefs(context);
                final int sessionCount, videosWatched, iapCount;
                final long sessionTime;
                final float iapAmount;
                // Reading under the same lock as the writers makes the five values one consistent
                // snapshot.
                synchronized (SessionManager.class) {
                    sessionCount = p.getInt("sessionCount", 0);
                    sessionTime = p.getLong("sessionTime", 0);
                    videosWatched = p.getInt("videosWatched", 0);
                    iapCount = p.getInt("iapCount", 0);
                    iapAmount = p.getFloat("iapAmount", 0);
                }
                StringBuilder params = new StringBuilder();
                HttpUtils.appendRequestParam(params, "sessionCount=", String.valueOf(sessionCount));
                // Time is sent in whole seconds, e.g. 125,400 ms as 125, while the stored total
                // stays in milliseconds.
                HttpUtils.appendRequestParam(params, "&sessionTime=", String.valueOf(sessionTime / 1000));
                HttpUtils.appendRequestParam(params, "&videosWatched=", String.valueOf(videosWatched));
                HttpUtils.appendRequestParam(params, "&iapCount=", String.valueOf(iapCount));
                HttpUtils.appendRequestParam(params, "&iapAmount=", String.valueOf(iapAmount));
                try {
                    HttpUtils.postWithPackage(context, pokktConfig, "https://vdo.adserver.example/index.php/api/session", params, false);
                    synchronized (SessionManager.class) {
                        // Subtracting the snapshot keeps later increments: a count of 3 sent while
                        // a new session raised it to 4 leaves 1. The time is subtracted in the
                        // milliseconds read, not the rounded seconds sent.
                        p.edit().putInt("sessionCount", p.getInt("sessionCount", 0) - sessionCount)
                                .putLong("sessionTime", p.getLong("sessionTime", 0) - sessionTime)
                                .putInt("videosWatched", p.getInt("videosWatched", 0) - videosWatched)
                                .putInt("iapCount", p.getInt("iapCount", 0) - iapCount)
                                .putFloat("iapAmount", p.getFloat("iapAmount", 0) - iapAmount).apply();
                    }
                } catch (Exception e) {
                    // On failure nothing is subtracted, so the same counts, plus any new ones, go
                    // out on the next send.
                    Logger.printStackTrace("Sending session data failed", e);
                }
            }
        });
    }
}
