package com.dorvero.android.ads.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings the ad server sends with an ad, as JSON in the X-Vmax-Config header: ux,
 * mediation (the partner chain), refreshRate, reward, conversionUrl, passback, impUrls,
 * blockedCountries, frame and partnerTimeout.
 */
final class AdConfig {

    private final JSONObject json;
    /** Index of the next partner of the chain to try. */
    int partnerIndex;

    AdConfig(String header) {
        JSONObject parsed;
        try {
            parsed = header != null ? new JSONObject(header) : new JSONObject();
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    int getUxType() {
        return json.optInt("ux", -1);
    }

    JSONArray getMediationData() {
        return json.optJSONArray("mediation");
    }

    /** The partner requestNextPartner would load, or null when the chain is done. */
    JSONObject getNextPartner() {
        JSONArray chain = getMediationData();
        return chain != null ? chain.optJSONObject(partnerIndex) : null;
    }

    int getRefreshRate() {
        return json.optInt("refreshRate", 0);
    }

    /** Present for rewarded ad spots: {"amount": n}. */
    JSONObject getRewardConfig() {
        return json.optJSONObject("reward");
    }

    long getRewardAmount() {
        return getRewardConfig() != null ? getRewardConfig().optLong("amount") : 0;
    }

    String getConversionUrl() {
        return json.optString("conversionUrl", null);
    }

    JSONObject getPassback() {
        return json.optJSONObject("passback");
    }

    JSONArray getImpressionUrls() {
        return json.optJSONArray("impUrls");
    }

    boolean isCountryBlocked(String country) {
        JSONArray blocked = json.optJSONArray("blockedCountries");
        for (int i = 0; blocked != null && i < blocked.length(); i++) {
            if (country.equalsIgnoreCase(blocked.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Frame ads: {"orientation": 0 landscape / 1 portrait / -1, "specific": bool, "land": bool, "port": bool}. */
    JSONObject getFrame() {
        return json.optJSONObject("frame");
    }

    long getPartnerTimeout() {
        return json.optLong("partnerTimeout", 30000);
    }
}
