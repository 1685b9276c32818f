/*
 * Settings contract keyed by string: updateSetting takes a key and a value, saveSetting takes only
 * a key, and the view shows titles, values, messages and errors.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface SettingsContract {

    interface SettingsView extends ProgressView {
        void showMessage(String message);
        void showError(String error);
        void showTitle(String title);
        void showValue(String value);
    }

    /**
     * Update a setting
     */
    void updateSetting(String key, String value);

    /**
     * Save Setting
     */
    void saveSetting(String key);

}
