package com.dorvero.android.ads.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.tracking.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad: the ad server's JSON (title, link, ..., impTrackers, clickTrackers and, for video,
 * the "mediaView"), which the app lays out itself.
 */
public class NativeAd {

    private final JSONObject json;
    private final Context context;
    private VmaxAdListener adListener;
    private boolean impressionSent;

    public NativeAd(JSONObject json, Context context) {
        this.json = json;
        this.context = context;
    }

    public void setAdListener(VmaxAdListener adListener) {
        this.adListener = adListener;
    }

    public JSONObject getNativeJson() {
        return json;
    }

    /**
     * The app shows the ad in view: the impression trackers fire once, and a click fires the click
     * trackers and opens the ad's link.
     */
    public void registerViewForInteraction(View view) {
        if (!impressionSent) {
            impressionSent = true;
            new EventTracker().fireUrls(urls("impTrackers"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker().fireUrls(urls("clickTrackers"));
                String link = json.optString("link", null);
                if (link != null) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                if (adListener != null) {
                    adListener.didInteractWithAd(null);
                }
            }
        });
    }

    private List<String> urls(String key) {
        List<String> urls = new ArrayList<String>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }
}
