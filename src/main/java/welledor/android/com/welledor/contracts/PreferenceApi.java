/*
 * Declares key-based preference storage for a GoogleAuthSource. Loading, saving and syncing take a
 * PreferenceCallback that receives a ResponseStatus. The remaining calls take no callback and
 * return their answer directly or return nothing.
 */
package welledor.android.com.welledor.contracts;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

// Contract for managing user preferences and settings
public interface PreferenceApi extends GoogleAuthSource
{
    void clearPreference(String key);
    void loadPreferences(PreferenceCallback callback);
    void loadPreference(PreferenceCallback callback, String key);
    void savePreference(PreferenceCallback callback, String key, String value);
    /**
     * The only setter here that is not keyed by a String; it takes a plain boolean instead.
     */
    void setNotificationsEnabled(boolean enabled);
    void removePreference(String key);
    void syncPreferences(PreferenceCallback callback);
    boolean hasPreference(String key);
    boolean isDefault(String key);
    boolean isSet(String key);
    boolean isEnabled(String key);
    String getPreference(String key);

    interface PreferenceCallback
    {
        void onPreferenceResponse(ResponseStatus response);
    }
}
