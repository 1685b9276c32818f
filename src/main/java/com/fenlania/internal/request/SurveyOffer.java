/*
 * Models a survey offer parsed from JSON and supplies UI strings for it. The JSON constructor
 * reads fields in a fixed order and stops at the first missing or mistyped one, so later fields
 * keep their defaults of false, 0 or null. getString reads the server message map when one is set
 * and falls back to built-in English text only when that map is null.
 */
package com.fenlania.internal.request;

import com.fenlania.internal.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyOffer {
    public boolean hasOffer = false;
    public int offerId = 0;
    public String offerUrl;
    public int offerReason;
    public String reasonComment;
    public String abandonUrl;
    public Map<String, Object> messageHash;
    public boolean serverToServer;

    public SurveyOffer(JSONObject json) {
        try {
            messageHash = JsonUtils.toMapAt(json, "message_hash");
            offerUrl = json.getString("offer_url");
            abandonUrl = json.getString("abandon_url");
            offerId = json.getInt("id");
            hasOffer = json.getBoolean("has_offer");
            serverToServer = json.getBoolean("server_to_server");
            offerReason = json.getInt("offer_reason");
            reasonComment = json.getString("reason_comment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty offer: hasOffer is false, offerId is 0 and messageHash is null, so getString returns
     * the built-in defaults.
     */
    public SurveyOffer() {
    }


    /**
     * Builds a new map on each call; its keys are the ones looked up through getString when
     * messageHash is null.
     */
    public HashMap<String, String> getDefaultStrings() {
        HashMap<String, String> defaultStrings = new HashMap<String, String>();
        defaultStrings.put("offer_entry", "Take a survey");
        defaultStrings.put("no_offer", "Sorry! We don't have a survey for you at the moment. Please try again later.");
        defaultStrings.put("close_button_text", "Close");
        defaultStrings.put("abandon_button_text", "Abandon");
        defaultStrings.put("abandon_alert_title", "Abandon Survey");
        defaultStrings.put("abandon_alert_continue", "Continue");
        defaultStrings.put("abandon_alert_cancel", "Cancel");
        defaultStrings.put("abandon", "Once you have abandoned this survey, you won't be able to try it again. Do you want to continue?");
        return defaultStrings;
    }

    /**
     * With a message map present but lacking the key, the result is null rather than the default,
     * and a non-String value makes the cast throw. With no map, an unknown key also returns null.
     */
    public String getString(String key){
        String value = "";
        if (messageHash == null) {
            value = getDefaultStrings().get(key);
        } else {
            value = (String) messageHash.get(key);
        }
        return value;
    }
}
