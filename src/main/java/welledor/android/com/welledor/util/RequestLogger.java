package welledor.android.com.welledor.util;

import android.util.Log;

/**
 * Keeps the labelled round trips that ApiClient records in debug mode, in the device log.
 */
public class RequestLogger {

    public void log(String label) {
        Log.d("RequestLogger", label);
    }
}
