/*
 * Handles each GCM push: ResponseParser reads an integer type from the "message" payload, and that
 * type is matched against PushType.toCode values to choose the action. REFRESH requests an
 * expedited sync for a parsed endpoint. Form, point, reward and custom banner messages are either
 * sent as local broadcasts or, depending on the analytics and registration state, recorded as
 * SharedPrefStore flags and shown as system notifications. The three show methods differ only in
 * target activity, extras and title.
 */
package welledor.android.com.welledor.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmListenerService;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.contracts.DefaultApi;
import welledor.android.com.welledor.presentation.ui.activities.FormList;
import welledor.android.com.welledor.presentation.ui.activities.Home;
import welledor.android.com.welledor.storage.SettingsStorage;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.sync.SyncAdapter;

public class GCMPushReceiverService extends GcmListenerService {
    /**
     * Shared parser for every field of the payload; the body is pulled out with getBody and then
     * passed to the specific getters.
     */
    ResponseParser messageParser = ResponseParser.getInstance();
    DefaultApi api = new SettingsStorage();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        System.out.println("push notification message" + data.toString());
        // Types matching none of the codes fall through to the final else branch, where no inner
        // condition matches and nothing is done.
        int msgType = messageParser.getItemType(message);
        if (msgType == PushType.toCode(PushType.REFRESH)) {
            // The endpoint number is read from the body and handed to SyncAdapter as the sync
            // type.
            int endPoint = messageParser.getEndpoint(messageParser.getBody(message));
            SyncAdapter.requestExpeditedSyncType(this, endPoint);
        } else if (msgType == PushType.toCode(PushType.NEW_FORM)) {
            Intent intent = null;
            // When analytics has started, only the local "NewForm" broadcast is sent; otherwise
            // the pref flag and a system notification are used.
            if (WelledorApplication.isAnalyticsStarted()) {
                intent = new Intent("NewForm");
            } else {
                // The flag is set even when the form is inactive and no notification appears.
                SharedPrefStore.getInstance().putBoolean("push_notification_form", true);
                String body = messageParser.getBody(message);
                boolean isActive = messageParser.hasActiveFlag(body);
                int id = messageParser.getId(body);
                // Only forms whose body carries the active flag produce a notification, which
                // opens FormList with the form id.
                if (isActive)
                    showFormNotification("New Form Available",
                            messageParser.getTitle(body), id);

            }
            if (intent != null)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            // If registration done then to react to notification else show notification
            if (WelledorApplication.isRegistrationDone()) {
                Intent intent = null;
                int userPoint = -1;
                if (msgType == PushType.toCode(PushType.POINT_UPDATE)) {
                    try {
                        // A body that is not an integer, such as "abc", stores and broadcasts 0
                        // points instead.
                        userPoint = Integer.parseInt(messageParser.getBody(message));
                    } catch (Exception exception) {
                        userPoint = 0;
                    }
                    // The point total is persisted as well as broadcast in the "UserPoints"
                    // intent.
                    SharedPrefStore.getInstance().putInt("user_point", userPoint);
                    intent = new Intent("UserPoints");
                    intent.putExtra("userPoint", userPoint);
                } else if (msgType == PushType.toCode(PushType.NEW_REWARD)) {
                    intent = new Intent("NewReward");
                } else if (msgType == PushType.toCode(PushType.CUSTOM_NOTIFICATION)) {
                    // Banner fields are parsed the same way as in the unregistered branch below,
                    // but here they go into a local "custom_notification" broadcast instead of a
                    // system notification.
                    String body = messageParser.getBody(message);
                    String imageUrl = messageParser.getImage(body);
                    String bannerText = messageParser.getText(body);
                    String redirectUrl = messageParser.getRedirectUrl(body);
                    boolean isClickable = messageParser.isClickable(body);
                    intent = new Intent("custom_notification");
                    intent.putExtra("bannerImageUrl", imageUrl);
                    intent.putExtra("bannerText", bannerText);
                    intent.putExtra("bannerRedirectUrl", redirectUrl);
                    intent.putExtra("clickable", isClickable);
                }
                if (intent != null)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                // Before registration, a point update only sets a flag and shows no notification,
                // unlike reward and custom messages.
                if (msgType == PushType.toCode(PushType.POINT_UPDATE)) {
                    SharedPrefStore.getInstance().putBoolean("push_notification_point", true);
                } else if (msgType == PushType.toCode(PushType.NEW_REWARD)) {
                    SharedPrefStore.getInstance().putBoolean("push_notification_reward", true);
                    String body = messageParser.getBody(message);
                    // The reward text from the body becomes the notification text; tapping the
                    // notification opens Home with the NEW_REWARD code.
                    showRewardNotification("New Reward Available",
                            messageParser.getReward(body));
                } else if (msgType == PushType.toCode(PushType.CUSTOM_NOTIFICATION)) {
                    String body = messageParser.getBody(message);
                    String imageUrl = messageParser.getImage(body);
                    String bannerText = messageParser.getText(body);
                    String redirectUrl = messageParser.getRedirectUrl(body);
                    boolean isClickable = messageParser.isClickable(body);
                    showCustomNotification(bannerText, imageUrl,redirectUrl,isClickable);
                }
            }
        }
    }

    /**
     * Builds and posts a notification that opens FormList with the given form id; title and msg
     * become the notification title and text.
     */
    private void showFormNotification(String title, String msg, int formId) {
        // Create a notification
        System.out.println("send notification");
        Intent intent = new Intent(this, FormList.class);
        intent.putExtra("formId", formId);//This is formId
        // CLEAR_TOP reuses an existing FormList in the task by closing the activities above it,
        // rather than stacking another copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current time is used as the request code so each PendingIntent has its own identity.
        // With a fixed code and flags 0, Android would return the earlier PendingIntent with its
        // old extras, so a second form notification would open the first form.
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);

        // Build the notification
        Notification n  = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(icon)
                .setColor(getResources().getColor(R.color.yellow))
                .setContentTitle((CharSequence) title)
                .setContentText(msg)
                .setCategory("msg")
                .setPriority(2)
                .setSound(alarmSound)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .build();
        // Show the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The millisecond time, cast to int, also serves as the notification id, so each new
        // notification is posted beside earlier ones instead of replacing them.
        notificationManager.notify((int) System.currentTimeMillis(), n);

    }

    /**
     * Same layout as the form notification, but it opens Home with the custom-notification code
     * and banner extras. The title is fixed to "Welledor", while msg is the banner text.
     */
    private void showCustomNotification(String msg,String imageUrl,String redirectUrl,boolean isClickable){
        // Create a notification
        System.out.println("send notification");
        Intent intent = new Intent(this, Home.class);
        intent.putExtra("notificationType", PushType.toCode(PushType.CUSTOM_NOTIFICATION));
        intent.putExtra("bannerImageUrl", imageUrl);
        intent.putExtra("bannerText", msg);
        intent.putExtra("bannerRedirectUrl",redirectUrl);
        intent.putExtra("clickable",isClickable);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);

        // Build the notification
        Notification n  = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(icon)
                .setColor(getResources().getColor(R.color.yellow))
                .setContentTitle((CharSequence) "Welledor")
                .setContentText(msg)
                .setCategory("msg")
                .setPriority(2)
                .setSound(alarmSound)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .build();

        // Show the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), n);

    }

    private void showRewardNotification(String title, String msg) {
        // Create a notification
        System.out.println("send notification");
        // Home receives only the NEW_REWARD code here; the reward text itself is not passed as an
        // extra.
        Intent intent = new Intent(this, Home.class);
        intent.putExtra("notificationType", PushType.toCode(PushType.NEW_REWARD));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);

        // Build the notification
        Notification n  = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(icon)
                .setColor(getResources().getColor(R.color.yellow))
                .setContentTitle((CharSequence) title)
                .setContentText(msg)
                .setCategory("msg")
                .setPriority(2)
                .setSound(alarmSound)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .build();

        // Show the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), n);

    }

    @Override
    public void onDeletedMessages() {
        // Deleted messages are only logged; no sync is requested to catch up.
        System.out.println("push message Deleted");
    }

    /**
     * Maps push types to the integer codes the parser returns; NOTIFICATION has no case and maps
     * to 0 through the default.
     */
    public enum PushType {
        POINT_UPDATE, NEW_FORM, NEW_REWARD, NOTIFICATION, CUSTOM_NOTIFICATION, REFRESH;

        public static int toCode(PushType dev) {
            switch (dev) {
                case POINT_UPDATE:
                    return 1;
                case NEW_FORM:
                    return 2;
                case NEW_REWARD:
                    return 3;
                case CUSTOM_NOTIFICATION:
                    return 4;
                case REFRESH:
                    return 5;
                // Example: toCode(NOTIFICATION) returns 0, which onMessageReceived never compares
                // against, so pushes of type 0 are ignored.
                default:
                    return 0;
            }
        }
    }
}
