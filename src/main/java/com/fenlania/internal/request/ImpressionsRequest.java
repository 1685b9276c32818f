/*
 * Sets up the impressions request with name, endpoint and key, adds common fields in
 * prepareRequest, then adds player, offer, device and SDK params. On success, the response becomes
 * an ImpressionEvent stored in SdkManager.
 */
package com.fenlania.internal.request;

import com.fenlania.internal.SdkManager;

import org.json.JSONObject;

public class ImpressionsRequest extends BaseRequest {

    public ImpressionsRequest() {
        this.name = "Impressions";
        this.endpoint = "postAppImpressions";
        this.key = "app_impressions";
    }

    @Override
    public void prepareRequest() {
        this.addCommonFields();
    }

    @Override
    public void buildParams() {
        this.addPlayerParams();
        this.addOfferParams();
        addDeviceParams();
        this.addSdkParams();
    }

    @Override
    public boolean shouldSucceed() {
        // True only when no device_player_id param was put and the current survey offer's id is 0.
        Object id = this.params.get("device_player_id");
        return id == null && SdkManager.getInstance().getSurveyOffer().offerId == 0;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // Checked after the base handling, so no event is stored when the response is null.
        if (this.response != null) {
            ImpressionEvent event = new ImpressionEvent(this.response);
            SdkManager.getInstance().setImpression(event);
        }
    }
}
