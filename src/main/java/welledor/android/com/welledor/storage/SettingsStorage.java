/*
 * Holds a SharedPrefStore taken from its getInstance method and adds no methods of its own beyond
 * what it inherits.
 */
package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.contracts.DefaultApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;

public class SettingsStorage extends GoogleAuthParams implements DefaultApi {

    SharedPrefStore settingsSource = SharedPrefStore.getInstance();


}
