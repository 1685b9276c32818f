/*
 * Sets up the sessions request: prepareRequest adds common fields, then session fields, and
 * buildParams adds player, device and SDK params. On success, the response becomes a SessionEvent
 * stored in SdkManager.
 */
package com.fenlania.internal.request;

import com.fenlania.internal.SdkManager;

import org.json.JSONObject;

public class SessionsRequest extends BaseRequest {

    public SessionsRequest() {
        this.name = "Sessions";
        this.endpoint = "postAppSessions";
        this.key = "app_sessions";
    }

    @Override
    public void prepareRequest() {
        this.addCommonFields();
        this.addSessionFields();
    }

    @Override
    public void buildParams() {
        this.addPlayerParams();
        this.addDeviceParams();
        this.addSdkParams();
    }

    @Override
    public boolean shouldSucceed(){
        // True only when no device_player_id param was put and the current survey offer's id is 0.
        Object id = this.params.get("device_player_id");
        return id == null && SdkManager.getInstance().getSurveyOffer().offerId == 0;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        if (this.response != null) {
            SessionEvent sessionEvent = new SessionEvent(this.response);
            SdkManager.getInstance().setSession(sessionEvent);
        }
    }
}
