package welledor.android.com.welledor.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * JSON request for the blocking fetches: its answer and error both go to one RequestFuture, which
 * the calling worker thread waits on.
 */
class GetJsonBlockingRequest extends JsonObjectRequest {

    final VolleyHelper helper;

    GetJsonBlockingRequest(VolleyHelper helper, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.helper = helper;
    }
}
