package com.app.pokktsdk.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser {
    /**
     * The offerwall's campaign list without the campaigns whose app ("package") is already
     * installed, as a JSON array; null when none is left or the list can't be read.
     */
    public static String getCampaignAvailable(String campaignListJson, Context context) {
        try {
            JSONArray campaigns = new JSONArray(campaignListJson);
            JSONArray available = new JSONArray();
            for (int i = 0; i < campaigns.length(); i++) {
                JSONObject campaign = campaigns.getJSONObject(i);
                String packageName = campaign.optString("package");
                if (!PokktUtils.hasValue(packageName) || !AndroidDeviceInfo.isPackageInstalled(context, packageName)) {
                    available.put(campaign);
                }
            }
            return available.length() > 0 ? available.toString() : null;
        } catch (Exception e) {
            Logger.printStackTrace("Campaign list could not be parsed", e);
            return null;
        }
    }
}
