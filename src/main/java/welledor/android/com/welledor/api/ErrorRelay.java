/*
 * Volley error listener bound to one request's helper, request code and caller callback.
 */
package welledor.android.com.welledor.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ErrorRelay implements Response.ErrorListener {

    final VolleyHelper helper;
    final int requestCode;
    final StatusCallback callback;

    ErrorRelay(VolleyHelper helper, int requestCode, StatusCallback callback) {
        this.helper = helper;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("VolleyHelper", "Error: " + error.toString());
        helper.deliverVolleyError(error, requestCode, callback);
    }
}
