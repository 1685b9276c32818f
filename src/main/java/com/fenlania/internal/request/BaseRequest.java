/*
 * Describes one survey API call whose parameters are filled by subclass hooks and by the add*
 * helpers, which read state from SdkManager. send builds baseUrl/key and adds the X-Api-Token
 * header when requiresAuth is set. For GET it puts params into the query string; for POST it sends
 * them as JSON under key. It wraps the exchange in an ApiResponse. onSuccess keeps only the object
 * that the reply holds under key.
 */
package com.fenlania.internal.request;

import android.net.Uri;
import android.os.Build;

import com.fenlania.internal.SdkManager;
import com.fenlania.internal.http.ApiResult;
import com.fenlania.internal.util.JsonUtils;
import com.fenlania.internal.util.TimeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to the survey API at baseUrl/key. POST sends {key: params} as JSON, GET sends the params
 * as the query; the reply's object under key becomes response.
 */
public abstract class BaseRequest {
    public String name;
    public String endpoint;
    public String key;
    public HashMap<String, Object> params = new HashMap<String, Object>();
    public JSONObject response;
    public HttpMethod httpMethod = HttpMethod.TRRequestHTTPTypePOST;
    public boolean cacheable;
    public boolean requiresAuth = true;
    public boolean retryOnFail = true;

    public void prepareRequest() {
    }

    public void buildParams() {
    }

    /** True when there is nothing to send, so the request ends as done. */
    public boolean shouldSucceed() {
        return false;
    }

    public void onSuccess(JSONObject response) {
        // A null reply, or a reply without key, leaves response null; for example, with key
        // "events" the reply {"events":{"n":1}} keeps {"n":1}.
        this.response = response == null ? null : response.optJSONObject(key);
    }

    public ApiResponse send() throws IOException, JSONException {
        String url = SdkManager.baseUrl() + "/" + key;
        Map<String, String> headers = new HashMap<String, String>();
        if (requiresAuth) {
            // String.valueOf turns a null token into the text "null" instead of throwing.
            headers.put("X-Api-Token", String.valueOf(SdkManager.getInstance().apiToken));
        }
        String body = null;
        if (httpMethod == HttpMethod.TRRequestHTTPTypeGET) {
            Uri.Builder query = Uri.parse(url).buildUpon();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Each value becomes text through String.valueOf, so a null value is sent as
                // "null"; the builder percent-encodes names and values.
                query.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            url = query.build().toString();
        } else {
            headers.put("Content-Type", "application/json");
            // For example, key "events" with params {a: 1} sends {"events":{...}}, where the inner
            // object is whatever JsonUtils.wrapJson makes of the map.
            body = new JSONObject().put(key, JsonUtils.wrapJson(params)).toString();
        }
        // Any method other than GET goes out as POST, and cacheable controls whether the
        // connection may use the HTTP cache.
        return new ApiResponse(this, ApiResult.request(httpMethod == HttpMethod.TRRequestHTTPTypeGET ? "GET" : "POST", url, body, headers, cacheable));
    }

    public void addCommonFields() {
        params.put("timestamp", TimeUtils.nowSeconds());
    }

    public void addSessionFields() {
        SessionEvent session = SdkManager.getInstance().getSession();
        if (session != null) {
            // With no current session, the field is left out rather than sent empty.
            params.put("app_session_id", session.recordId);
        }
    }

    public void addPlayerParams() {
        int playerId = SdkManager.getInstance().getSurveyOffer().offerId;
        // An offerId of zero counts as absent, so device_player_id is not sent.
        if (playerId != 0) {
            params.put("device_player_id", playerId);
        }
    }

    public void addOfferParams() {
        SurveyOffer offer = SdkManager.getInstance().getSurveyOffer();
        params.put("has_offer", offer.hasOffer);
        params.put("offer_reason", offer.offerReason);
    }

    public void addDeviceParams() {
        params.put("device_identifier", SdkManager.getInstance().getDeviceIdentifier());
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MODEL);
    }

    public void addSdkParams() {
        params.put("sdk_version", "1.2.0");
    }

    public void addAppParams() {
        params.put("api_token", SdkManager.getInstance().apiToken);
        String userIdentifier = SdkManager.getInstance().getUserIdentifier();
        if (userIdentifier != null) {
            params.put("user_identifier", userIdentifier);
        }
    }

    public enum HttpMethod {
        TRRequestHTTPTypeGET, TRRequestHTTPTypePOST
    }
}
