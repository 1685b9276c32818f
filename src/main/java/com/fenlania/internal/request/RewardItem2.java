/*
 * Holds one reward entry read from JSON, a cp_identifier string and a vc_reward count. Parsing
 * stops at the first missing or mistyped field, leaving later fields null or 0.
 */
package com.fenlania.internal.request;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardItem2 implements Serializable {
    public String cpIdentifier;
    public int vcReward;

    public RewardItem2(JSONObject json) {
        try {
            cpIdentifier = json.getString("cp_identifier");
            vcReward = json.getInt("vc_reward");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
