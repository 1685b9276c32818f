/*
 * Runs the request on a background thread through PokktUtils.execute, posting an empty body with
 * the config PokktState holds at run time. The answer is only logged.
 */
package com.app.pokktsdk.notification;

import android.content.Context;

import com.app.pokktsdk.PokktState;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktUtils;

/**
 * Asks the ad server for the notifications of this user, once per init.
 */
public class NotificationScheduler {
    private final Context context;

    public NotificationScheduler(Context context) {
        // Keeping the application context means a pending request does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    public void scheduleNotificationPull() {
        PokktUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String answer = HttpUtils.postWithPackage(context, PokktState.getPokktConfig(),
                            "https://vdo.adserver.example/index.php/api/notifications", "", false);
                    Logger.i("Notifications: " + answer);
                } catch (Exception e) {
                    // Errors are logged and dropped; nothing here retries the pull.
                    Logger.printStackTrace("Notification pull failed", e);
                }
            }
        });
    }
}
