package welledor.android.com.welledor.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * String request with Volley's default headers and no body, e.g. a GET, or a POST whose target is
 * in the URL; the answer arrives as text.
 */
class GetStringRequest extends StringRequest {

    final VolleyHelper helper;

    GetStringRequest(VolleyHelper helper, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.helper = helper;
    }
}
