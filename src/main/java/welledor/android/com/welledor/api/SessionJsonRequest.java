package welledor.android.com.welledor.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request carrying only the header map passed in at construction; this class adds no headers
 * itself.
 */
class SessionJsonRequest extends JsonObjectRequest {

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
    SessionJsonRequest(VolleyHelper helper, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, jsonRequest, listener, errorListener);
        this.helper = helper;
        this.headers = headers;
    }

    /**
     * Gives Volley the constructor's map itself each time, replacing the default headers, so
     * mutations to it after construction are sent.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
