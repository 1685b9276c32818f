/*
 * Declares a listener that receives either a JSONObject or an error string.
 */
package welledor.android.com.welledor.form;

import org.json.JSONObject;

public interface JsonCallbacks {

    interface Listener {

        void onJson(JSONObject json);

        void onError3(String error);

    }

}
