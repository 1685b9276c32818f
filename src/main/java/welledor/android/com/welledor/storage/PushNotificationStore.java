/*
 * Keeps three on/off notification settings in the inherited storage, with each getter and setter
 * pair sharing one key. Auto-refresh maps to push_notification_form, vibrate to
 * push_notification_reward and sound to push_notification_point, so a key change has to be made in
 * both methods of its pair.
 */
package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;

/**
 * Interface between API and the store layer
 *
 */
public class PushNotificationStore extends GoogleAuthParams implements ToggleApi {
    @Override
    public boolean isAutoRefresh() {
        return storage.getBoolean("push_notification_form");
    }

    @Override
    public void setAutoRefresh(boolean isChecked) {
        storage.putBoolean("push_notification_form",isChecked);
    }

    @Override
    public boolean isVibrate() {
        return storage.getBoolean("push_notification_reward");
    }

    @Override
    public void setVibrate(boolean isChecked) {
        storage.putBoolean("push_notification_reward",isChecked);
    }

    @Override
    public boolean isSoundEnabled() {
        return storage.getBoolean("push_notification_point");
    }

    @Override
    public void setSoundEnabled(boolean isChecked) {
        storage.putBoolean("push_notification_point",isChecked);
    }
}
