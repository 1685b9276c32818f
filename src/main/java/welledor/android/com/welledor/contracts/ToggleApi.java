/*
 * Declares three boolean flags on a GoogleAuthSource: auto-refresh, vibrate and sound. Each flag
 * has a getter and a setter, and none of them takes a callback.
 */
package welledor.android.com.welledor.contracts;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;

// Contract for managing toggle preference flags
public interface ToggleApi extends GoogleAuthSource
{
    void setAutoRefresh(boolean enabled);
    boolean isAutoRefresh();
    boolean isVibrate();
    void setVibrate(boolean enabled);
    boolean isSoundEnabled();
    void setSoundEnabled(boolean soundEnabled);
}
