package welledor.android.com.welledor.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request whose headers are exactly the map supplied at construction; nothing is added here.
 */
class AuthJsonRequest extends JsonObjectRequest {

    final VolleyHelper helper;
    final Map headers;

    /**
     * Creates a new request.
     *
     * @param method        the HTTP method to use
     * @param url           URL to fetch the JSON at
     * @param jsonRequest   A {@link JSONObject} to post with the request. Null is allowed and
     *                      indicates no parameters will be posted along with request.
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    AuthJsonRequest(VolleyHelper helper, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, jsonRequest, listener, errorListener);
        this.helper = helper;
        this.headers = headers;
    }

    /**
     * Returns the stored map itself on every call, replacing Volley's default headers, so later
     * changes to that map reach this request.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
