// Stand-in for the Unity Ads SDK's mediation metadata (see UnityAds): it keeps the values set.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MediationMetaData {

    private final Map<String, String> values = new HashMap<String, String>();

    public MediationMetaData(Context context) {
    }

    public void setName(String name) {
        values.put("name", name);
    }

    public void setVersion(String version) {
        values.put("version", version);
    }

    public void commit() {
    }
}
