/*
 * Volley success listener for JSON replies: each response is logged, parsed by helper.parser into
 * a ResponseStatus and handed to helper.listener with the stored request code and caller callback.
 * A parse or delivery exception goes to helper.deliverFailure instead.
 */
package welledor.android.com.welledor.api;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

import welledor.android.com.welledor.model.ResponseStatus;

class JsonResponseRelay implements Response.Listener {

    final VolleyHelper helper;
    final int requestCode;
    final StatusCallback callback;

    JsonResponseRelay(VolleyHelper helper, int requestCode, StatusCallback callback) {
        this.helper = helper;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        Log.d("VolleyHelper", response.toString());
        try {
            ResponseStatus status = helper.parser.parseResponseStatus(response.toString());
                // helper.listener is the registered ResultCallback, so the status passes through
                // it before reaching callback; an exception thrown there also ends in
                // deliverFailure.
                helper.listener.deliverStatus(status, requestCode, callback);
        } catch (Exception e) {
            e.printStackTrace();
            helper.deliverFailure(e.getMessage(), requestCode, callback);
        }
    }
}
