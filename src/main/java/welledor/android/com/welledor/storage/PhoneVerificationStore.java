/*
 * Drives phone-number verification against the API and keeps its state in the inherited storage.
 * Four request methods each record the caller's PreferenceCallback in a static field, build a
 * parameter set and pass this object to ApiClient as the StatusCallback, so replies come back
 * through deliverStatus. deliverStatus may mark the number verified before it forwards the status.
 * Two of the requests read the number and code saved earlier by clearPreference and
 * removePreference, while the other two take them as arguments. The boolean helpers each read one
 * flag out of a response body.
 */
package welledor.android.com.welledor.storage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ResponseStatus;

/**
 * Interface between API and preferences
 */
public class PhoneVerificationStore extends GoogleAuthParams implements PreferenceApi, StatusCallback {
    /**
     * Static, so it is shared by every instance: the latest load, sync or save call on any
     * instance decides which callback deliverStatus reports to.
     */
    private static PreferenceCallback callback;
    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int requestCode) {
        // Only a 200 reply with request code 10 whose body has verified set true stores the number
        // as verified; any other status or code is forwarded without touching storage.
        if (responseStatus.getStatus() == 200 && requestCode == 10) {
            if (isDefault(responseStatus.getData()))
                setNotificationsEnabled(true);
        }
        // Runs for every reply, after the verified flag has been written, so the callback already
        // sees the updated stored state.
        callback.onPreferenceResponse(responseStatus);

    }

    @Override
    public void clearPreference(String registrationStatus) {
        // Writes the given value under the key that getMobileNumber and buildCheckParams read, so
        // it has to run before loadPreferences for the right number to be sent.
        storage.putString("user_mobile_number", registrationStatus);
    }


    @Override
    public void removePreference(String storedRegistrationId) {
        // Writes the given value under the key that getVerificationCode reads, which
        // syncPreferences then sends.
        storage.putString("verification_code", storedRegistrationId);
    }

    public String getMobileNumber() {
        return storage.getString("user_mobile_number");
    }

    public String getVerificationCode() {
        return storage.getString("verification_code");
    }

    /**
     * Parameters for requestOtp built from the stored number; of the four builders, only this one
     * passes its map through the inherited addAuthParams.
     */
    private Map<String, String> buildCheckParams() {
        Map<String, String> map = new HashMap<>();
        map.put("auth_token", new UserSession().getEmail());
        map.put("primary_phone_number", getMobileNumber());

        return addAuthParams(map);
    }
    /**
     * Sent as a JSON body that pairs the session email with the stored code, without the added
     * auth params.
     */
    private JSONObject buildVerifyParams() {
        Map<String, String> map = new HashMap<>();
        map.put("auth_token", new UserSession().getEmail());
        map.put("verification_code", getVerificationCode());

        return new JSONObject(map);
    }
    /**
     * Carries only the caller's number, with no auth_token entry and no auth params.
     */
    private Map<String, String> buildSendParams(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("primary_phone_number", phoneNumber);

        return map;
    }
    private JSONObject buildVerifyNumberParams(String phoneNumber,String code) {
        Map<String, String> map = new HashMap<>();
        map.put("primary_phone_number", phoneNumber);
        map.put("verification_code", code);

        return new JSONObject(map);
    }

    /**
     * Reads the registered flag; a body that is not valid JSON is logged, and a missing flag
     * yields false.
     */
    @Override
    public boolean hasPreference(String response) {
        boolean isRegistered = false;
        try {
            JSONObject object = new JSONObject(response);
            isRegistered = object.optBoolean("registered");

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return isRegistered;

    }

    /**
     * Reads the verified flag the same way; deliverStatus relies on it to decide whether to store
     * the number as verified.
     */
    @Override
    public boolean isDefault(String response) {
        boolean isVerified = false;
        try {
            JSONObject object = new JSONObject(response);
            isVerified = object.optBoolean("verified");

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return isVerified;
    }

    /**
     * Reads the incorrect flag, false when it is absent or when the body is not valid JSON.
     */
    @Override
    public boolean isSet(String response) {
        boolean incorrect = false;
        try {
            JSONObject object = new JSONObject(response);
            incorrect = object.optBoolean("incorrect");

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return incorrect;
    }

    /**
     * Reads the expired flag, with the same false default.
     */
    @Override
    public boolean isEnabled(String response) {
        boolean expired = false;
        try {
            JSONObject object = new JSONObject(response);
            expired = object.optBoolean("expired");
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return expired;

    }

    @Override
    public String getPreference(String response) {
        String message;
        message = ResponseParser.getInstance().getMessage(response);
        return message;
    }

    @Override
    public void setNotificationsEnabled(boolean welledorNotificationStatus) {

        // Stored under user_mobile_verified; within this class only deliverStatus calls it, and it
        // always passes true.
        storage.putBoolean("user_mobile_verified", welledorNotificationStatus);
    }

    @Override
    public void loadPreferences(PreferenceCallback callBack) {
        callback = callBack;
        // Sends the number stored by clearPreference, and this object receives the reply.
        apiClient.requestOtp(application.getApplicationContext(), buildCheckParams(),this);
    }

    @Override
    public void loadPreference(PreferenceCallback callBack, String primaryPhoneNumber) {
        callback = callBack;
        // Same flow, but with the number supplied by the caller and no auth params.
        apiClient.requestOtpOuter(application.getApplicationContext(), buildSendParams(primaryPhoneNumber),this);
    }

    @Override
    public void syncPreferences(PreferenceCallback callBack) {
        callback = callBack;
        // Sends the code stored by removePreference together with the session email.
        apiClient.verifyOtp(application.getApplicationContext(), buildVerifyParams(),this);
    }

    @Override
    public void savePreference(PreferenceCallback callBack,String primaryPhoneNumber,String verificationCode) {
        callback = callBack;
        // Sends the caller's number and code directly as a JSON body, with nothing read from
        // storage.
        apiClient.verifyOtpOuter(application.getApplicationContext(), buildVerifyNumberParams(primaryPhoneNumber,verificationCode),this);
    }
}
