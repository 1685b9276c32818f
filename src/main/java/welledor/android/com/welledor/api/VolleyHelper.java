/*
 * Sends JSON and string requests through the application's shared Volley queue and turns errors
 * into ResponseStatus values for one ResultCallback listener. Each async method builds a request
 * object that is given this helper, the caller's request code and a StatusCallback, applies the
 * supplied retry policy and enqueues it under one log tag. deliverFailure and deliverVolleyError
 * wrap a message in a ResponseStatus with a fixed code and pass it to the listener with the same
 * request code and callback, so setListener must be called before any failure is delivered.
 * getJsonBlocking instead waits on a RequestFuture and either returns or throws directly.
 */
package welledor.android.com.welledor.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.model.ResponseStatus;

public class VolleyHelper {

   ResponseParser parser;
   /**
    * The single receiver for every delivered status. It is null until setListener is called, and
    * each call replaces it, so the most recently set listener gets all later deliveries.
    */
   ResultCallback listener;
   /**
    * The tag passed with every request to addToRequestQueue.
    */
   private final String logTag = "VolleyHelper";
   WelledorApplication app;

    private static VolleyHelper instance = new VolleyHelper();

    public static VolleyHelper getInstance(){
        return instance;
    }

    /**
     * Runs at class load through the eager static field, so app holds whatever
     * WelledorApplication.getInstance() returns at that moment.
     */
    private  VolleyHelper(){
        parser = ResponseParser.getInstance();
        app = WelledorApplication.getInstance();
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Wraps a plain message with code 1000, which differs from the 1001 used for Volley errors
     * below; it throws NullPointerException if no listener has been set.
     */
    public void deliverFailure(String errorMessage, int reqCode, StatusCallback callback){
        ResponseStatus status = new ResponseStatus(1000, errorMessage);
        listener.deliverStatus(status, reqCode, callback);
    }

    /**
     * The checks run from most specific to least: Volley's NoConnectionError is a subclass of
     * NetworkError, so testing NetworkError first would hide the no-connection message. Error
     * types that match none of the checks fall back to error.toString().
     */
    public void deliverVolleyError(VolleyError error, int reqCode, StatusCallback callback){
        ResponseStatus status;

        if (error instanceof AuthFailureError) {
            status = new ResponseStatus(1001, ErrorMessages.AUTH_FAILURE_MESSAGE, null);
        } else if (error instanceof NoConnectionError) {
            status = new ResponseStatus(1001, ErrorMessages.NO_CONNECTION_MESSAGE, null);
        } else if (error instanceof NetworkError) {
            status = new ResponseStatus(1001, ErrorMessages.NETWORK_ERROR_MESSAGE, null);
        } else if (error instanceof ParseError) {
            status = new ResponseStatus(1001, ErrorMessages.PARSE_ERROR_MESSAGE, null);
        } else if (error instanceof ServerError) {
            status = new ResponseStatus(1001, ErrorMessages.SERVER_ERROR_MESSAGE, null);
        } else if (error instanceof TimeoutError) {
            status = new ResponseStatus(1001, ErrorMessages.TIMEOUT_MESSAGE, null);
        } else {
            status = new ResponseStatus(1001, error.toString(), null);
        }
        listener.deliverStatus(status, reqCode, callback);

    }

    /**
     * Uses the same mapping as deliverVolleyError but only returns the message, for the blocking
     * path, which has no listener to deliver to.
     */
    private String describeError(VolleyError error){
        if (error instanceof AuthFailureError) {
            return ErrorMessages.AUTH_FAILURE_MESSAGE;
        } else if (error instanceof NoConnectionError) {
            return ErrorMessages.NO_CONNECTION_MESSAGE;
        } else if (error instanceof NetworkError) {
            return ErrorMessages.NETWORK_ERROR_MESSAGE;
        } else if (error instanceof ParseError) {
            return ErrorMessages.PARSE_ERROR_MESSAGE;
        } else if (error instanceof ServerError) {
            return ErrorMessages.SERVER_ERROR_MESSAGE;
        } else if (error instanceof TimeoutError) {
            return ErrorMessages.TIMEOUT_MESSAGE;
        } else {
            return error.toString();
        }
    }

    /**
     * POST with a JSON body. reqCode and callback are handed to both the success and the error
     * listener objects, and those listeners also receive this helper.
     */
    public void postJson(String url, JSONObject json, RetryPolicy retryPolicy, Map<String, String> params, final int reqCode, final StatusCallback callback){
        JsonObjectRequest postRequest = new AuthJsonRequest(this, Request.Method.POST, url, json, new JsonResponseListener(this, reqCode, callback), new ErrorDelegate(this, reqCode, callback), params);
        postRequest.setRetryPolicy(retryPolicy);
        WelledorApplication.getInstance().addToRequestQueue(postRequest, logTag);
    }

    /**
     * GET variant, which still passes a JSON body and the params map to its request object.
     */
    public void getJson(String url, JSONObject json, RetryPolicy retryPolicy, Map<String, String> params, final int reqCode, final StatusCallback callback){
        JsonObjectRequest getRequest = new TokenJsonRequest(this, Request.Method.GET, url, json, new JsonResponseListener(this, reqCode, callback), new ErrorRelay(this, reqCode, callback), params);
        getRequest.setRetryPolicy(retryPolicy);
        WelledorApplication.getInstance().addToRequestQueue(getRequest, logTag);
    }

    /**
     * PUT with a JSON body, built with its own request and listener classes.
     */
    public void putJson(String url, JSONObject json, RetryPolicy retryPolicy, Map<String, String> params, final int reqCode, final StatusCallback callback) {
        JsonObjectRequest putRequest = new SessionJsonRequest(this, Request.Method.PUT, url, json, new JsonResponseRelay(this, reqCode, callback), new ErrorForwarder(this, reqCode, callback), params);
        putRequest.setRetryPolicy(retryPolicy);
        WelledorApplication.getInstance().addToRequestQueue(putRequest, logTag);
    }

    /**
     * PUT that expects a string response; the params map is given to the request object.
     */
    public void putString(String url, RetryPolicy retryPolicy, Map<String, String> params, final int reqCode, final StatusCallback callback){
        StringRequest stringRequest = new PutStringRequest(this, Request.Method.PUT, url, new GetStringSuccessListener(this, reqCode, callback), new ErrorDelegate(this, reqCode, callback), params);
        stringRequest.setRetryPolicy(retryPolicy);
        WelledorApplication.getInstance().addToRequestQueue(stringRequest, logTag);
    }

    /**
     * getString and postString share GetStringRequest and take no params map; only the HTTP method
     * differs between them.
     */
    public void getString(String url, RetryPolicy retryPolicy, final int reqCode, final StatusCallback callback){
        StringRequest stringRequest = new GetStringRequest(this, Request.Method.GET, url, new GetStringSuccessListener(this, reqCode, callback), new ErrorDelegate(this, reqCode, callback));
        stringRequest.setRetryPolicy(retryPolicy);
        WelledorApplication.getInstance().addToRequestQueue(stringRequest, logTag);
    }

    public void postString(String url, RetryPolicy retryPolicy, final int reqCode, final StatusCallback callback){
        StringRequest stringRequest = new GetStringRequest(this, Request.Method.POST, url, new GetStringSuccessListener(this, reqCode, callback), new ErrorDelegate(this, reqCode, callback));
        stringRequest.setRetryPolicy(retryPolicy);
        WelledorApplication.getInstance().addToRequestQueue(stringRequest, logTag);
    }

    /**
     * Blocks the calling thread for up to 10 seconds, whatever the retry policy says. It returns
     * the parsed ResponseStatus only when its status is 200; otherwise it throws an Exception
     * whose message is either the server's message or an ErrorMessages text.
     */
    public ResponseStatus getJsonBlocking(String url, RetryPolicy retryPolicy) throws Exception{

        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // The future acts as both the success and the error listener, so get() either returns the
        // JSON object or throws an ExecutionException that wraps the VolleyError.
        GetJsonBlockingRequest request = new GetJsonBlockingRequest(this, Request.Method.GET, url, null, future, future);
        request.setRetryPolicy(retryPolicy);
        WelledorApplication.getInstance().addToRequestQueue(request, logTag);

        try {
            JSONObject response = future.get(10, TimeUnit.SECONDS);
            ResponseStatus status = parser.parseResponseStatus(response.toString());
            // For example, a body with status 404 and message "x" throws an Exception whose
            // message is x.
            if(status.getStatus() != 200){
                throw new Exception(status.getMessage());
            }
            return status;
        } catch (InterruptedException e) {
            throw new Exception(describeError(new VolleyError(e)));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Unwraps a VolleyError cause so that describeError can pick a specific message; any
            // other cause is wrapped and ends up as that wrapper's toString().
            throw new Exception(describeError(cause instanceof VolleyError ? (VolleyError) cause : new VolleyError(e)));
        } catch (TimeoutException e) {
            throw new Exception(describeError(new VolleyError(e)));
        } catch (Exception e) {
            throw e;
        }
    }

}
