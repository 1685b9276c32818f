/*
 * Reads the stored Google ID token and email from SharedPrefStore under the keys google_token and
 * google_email, and supplies them either as entries in a parameter map or as a query string. The
 * values are read fresh on each call.
 */
package welledor.android.com.welledor.auth.google;

import java.util.Map;

import welledor.android.com.welledor.storage.SharedPrefStore;

public class GoogleAuthParams {

    public SharedPrefStore storage = SharedPrefStore.getInstance();

    public GoogleAuthParams() {

    }

    /**
     * Adds both entries to the map passed in and returns that same map.
     */
    public Map<String, String> addAuthParams(Map<String, String> params) {
        params.put("google_id_token", getGoogleToken());
        params.put("email", getGoogleEmail());
        return params;
    }

    public String toQueryString() {
        return new StringBuilder()
            .append("google_id_token").append("=").append(getGoogleToken())
            .append("&").append("email").append("=").append(getGoogleEmail())
            .toString();
    }

    public String getGoogleToken() {
        return storage.getString("google_token");
    }

    public String getGoogleEmail() {
        return storage.getString("google_email");
    }
}
