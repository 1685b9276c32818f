/*
 * Sends one string as a feedback submission and checks whether a reply marks it submitted.
 * sendVerification stores the callback in a static field and passes this object to ApiClient, so
 * deliverStatus forwards each reply to the callback set last.
 */
package welledor.android.com.welledor.storage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.VerificationApi;
import welledor.android.com.welledor.contracts.VerificationApi.VerificationCallback;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.StatusCallback;

public class FormSubmitStorage extends GoogleAuthParams implements VerificationApi, StatusCallback {

    private static VerificationCallback callback;

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int reqType) {
        callback.onVerificationResponse(responseStatus);
    }

    @Override
    public void sendVerification(VerificationCallback verificationCallback, String response){
        callback = verificationCallback;
        apiClient.submitFeedback(application.getApplicationContext(), buildDetailsJson(response), this );
    }

    /**
     * optBoolean gives false when "submitted" is absent; a response that cannot be parsed as JSON
     * is printed and also gives false.
     */
    @Override
    public boolean isVerified(final String response){
        boolean ret = false;

        try {
            JSONObject json = new JSONObject(response);
            ret =  json.optBoolean("submitted");
        }
        catch (JSONException ex){ ex.printStackTrace(); }

        return ret;

    }

    /**
     * Puts the value under the single key "details", e.g. "abc" becomes {"details":"abc"};
     * whatever the parameter name says, any string is sent.
     */
    private JSONObject buildDetailsJson(String phone){
        Map<Object, Object> data = new HashMap<>();
        data.put("details", phone);
        return new JSONObject(data);
    }
}
