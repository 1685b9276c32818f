/*
 * Parses one entry of the server's network list into fixed settings. Missing keys fall back to
 * defaults: integration type "S2S" and caching timeout 0. Both rewarded and non-rewarded support
 * default to true, so a network is eligible for every slot unless the server says otherwise. A
 * present customData object is copied key by key. Its values are kept as org.json returns them, so
 * nested objects stay JSONObject instances.
 */
package com.app.pokktsdk.model;

import com.app.pokktsdk.AdConfig;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An ad network from the server's list: "S2S" networks are served by the ad server, "SDK" networks
 * by an AdNetwork class loaded by name.
 */
public class Network implements Serializable {
    private final String name;
    private final String networkId;
    private final String integrationType;
    private final String className;
    /**
     * getCustomData returns this map itself, so changes made through it are seen by every holder
     * of this Network.
     */
    private final HashMap<String, Object> customData = new HashMap<String, Object>();
    private final long cachingTimeOut;
    private final boolean rewardedSupported;
    private final boolean nonRewardedSupported;

    public Network(JSONObject json) {
        name = json.optString("name");
        networkId = json.optString("networkId");
        integrationType = json.optString("integrationType", "S2S");
        className = json.optString("className");
        cachingTimeOut = json.optLong("cachingTimeOut", 0);
        rewardedSupported = json.optBoolean("rewarded", true);
        nonRewardedSupported = json.optBoolean("nonRewarded", true);
        JSONObject custom = json.optJSONObject("customData");
        if (custom != null) {
            for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                String key = keys.next();
                customData.put(key, custom.opt(key));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getIntegrationType() {
        return integrationType;
    }

    public String getClassName() {
        return className;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public long getCachingTimeOut() {
        return cachingTimeOut;
    }

    /**
     * The slot kind picks the flag: a rewarded config checks the "rewarded" key, any other config
     * the "nonRewarded" key.
     */
    public boolean isAdTypeSupported(AdConfig adConfig) {
        return adConfig.isRewarded() ? rewardedSupported : nonRewardedSupported;
    }
}
