/*
 * Receives a string request's answer and logs it. It parses the answer into a ResponseStatus with
 * the helper's parser and passes the result, with this request's code and callback, to the
 * helper's listener. If parsing or delivery throws, the exception's message goes to deliverFailure
 * instead.
 */
package welledor.android.com.welledor.api;

import android.util.Log;

import com.android.volley.Response;

import welledor.android.com.welledor.model.ResponseStatus;

class GetStringSuccessListener implements Response.Listener {

    final VolleyHelper helper;
    final int requestCode;
    final StatusCallback callback;

    GetStringSuccessListener(VolleyHelper helper, int requestCode, StatusCallback callback) {
        this.helper = helper;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /**
     * Parses the envelope of any string request's answer and hands it on with this request's code
     * and callback.
     */
    @Override
    public void onResponse(Object response) {
        Log.d("VolleyHelper", String.valueOf(response));
        try {
            // A null response logs as "null" above, but toString throws here, so that case ends in
            // deliverFailure.
            ResponseStatus status = helper.parser.parseResponseStatus(response.toString());
            helper.listener.deliverStatus(status, requestCode, callback);
        } catch (Exception e) {
            e.printStackTrace();
            helper.deliverFailure(e.getMessage(), requestCode, callback);
        }
    }
}
