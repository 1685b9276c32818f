/*
 * Builds the login request that sends app params plus the device identifier. On success, the
 * response is parsed into a SurveyOffer stored in SdkManager.
 */
package com.fenlania.internal.request;

import com.fenlania.internal.SdkManager;

import org.json.JSONObject;

public class PlayerRequest extends BaseRequest {

    public PlayerRequest() {
        String userName = SdkManager.getInstance().getUserIdentifier();
        String thisName = "Login";
        // The name includes the user identifier when one exists: identifier "u42" gives "Login
        // u42", and no identifier leaves just "Login".
        if (userName != null)
            thisName = thisName + " " + userName;

        this.name = thisName;
        this.endpoint = "postPlayers";
        this.key = "device_players";
    }

    @Override
    public void buildParams() {
        this.addAppParams();

        String deviceIdentifier = SdkManager.getInstance().getDeviceIdentifier();
        this.params.put("device_identifier", deviceIdentifier);
    }

    @Override
    public boolean shouldSucceed(){
        // True when SdkManager has no device identifier, the same value buildParams puts under
        // "device_identifier".
        return SdkManager.getInstance().getDeviceIdentifier() == null;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        if (this.response != null) {
            SurveyOffer surveyOffer = new SurveyOffer(this.response);
            SdkManager.getInstance().setSurveyOffer(surveyOffer);
        }
    }
}
