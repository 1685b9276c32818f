/*
 * A Volley string request that sends the map given at construction as form parameters, which
 * Volley encodes into the body for POST and PUT.
 */
package welledor.android.com.welledor.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import java.util.Map;

/**
 * String request that sends its parameter map as a form body.
 */
class PutStringRequest extends StringRequest {

    final VolleyHelper helper;
    final Map<String, String> params;

    PutStringRequest(VolleyHelper helper, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.helper = helper;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the stored map itself, so entries changed before the request is sent show up in
        // the body.
        return params;
    }
}
