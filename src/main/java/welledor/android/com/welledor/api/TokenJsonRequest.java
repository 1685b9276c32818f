package welledor.android.com.welledor.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sends exactly the header map it was built with and adds none of its own.
 */
class TokenJsonRequest extends JsonObjectRequest {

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
    TokenJsonRequest(VolleyHelper helper, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, jsonRequest, listener, errorListener);
        this.helper = helper;
        this.headers = headers;
    }

    /**
     * Hands Volley the map given at construction, not a copy, replacing its default headers; later
     * edits to that map still apply.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
