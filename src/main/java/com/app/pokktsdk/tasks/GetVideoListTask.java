/*
 * Sends the network id, the slot's screen name, and "1" or "0" for rewarded, then reads the JSON
 * answer. A campaign is stored only when status is "1" and the campaigns array is present and
 * non-empty; further entries are ignored. Errors, including a null network or config, become a
 * failure.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.PokktState;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.AdRequest;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.PokktStorage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the ad server for a campaign of the request's network and stores the first one for the slot.
 */
public class GetVideoListTask extends BaseAsyncTask<AdRequest> {
    public GetVideoListTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(AdRequest... requests) {
        AdRequest request = requests[0];
        try {
            StringBuilder params = new StringBuilder();
            HttpUtils.appendRequestParam(params, "networkId=", request.getNetwork().getNetworkId());
            HttpUtils.appendRequestParam(params, "&screen=", request.getAdConfig().getScreenName());
            HttpUtils.appendRequestParam(params, "&rewarded=", request.getAdConfig().isRewarded() ? "1" : "0");
            JSONObject answer = new JSONObject(HttpUtils.postWithPackage(context, pokktConfig, "https://vdo.adserver.example/index.php/api/getVideoList", params, false));
            // The cache limit is saved before the status is checked, so it is updated even when no
            // campaign comes back.
            if (answer.has("maxCachedVideos")) {
                PokktStorage.getStore(context).setMaxCachedVideos(answer.getString("maxCachedVideos"));
            }
            JSONArray campaigns = answer.optJSONArray("campaigns");
            if (!"1".equals(answer.optString("status")) || campaigns == null || campaigns.length() == 0) {
                return TaskResult.failure("No campaign available");
            }
            // The campaign is bound to the network it was requested from, whose name later
            // tracking and download steps read.
            PokktState.setAdCampaign(request.getAdConfig(), new AdCampaign(campaigns.getJSONObject(0), request.getNetwork()));
            // The success result is the status text, which can only be "1" at this point.
            return TaskResult.success(answer.optString("status"));
        } catch (Exception e) {
            return TaskResult.failure("Campaign list failed: " + e);
        }
    }
}
