/*
 * Fetches reward deltas with a cacheable GET that carries player and app params. On success it
 * reads the "rewards" array and turns each object into a RewardItem2. When at least one item was
 * built, it posts their delivery to the main thread and saves the list under "TR Rewards Key".
 */
package com.fenlania.internal.request;

import android.os.Handler;
import android.os.Looper;

import com.fenlania.internal.SdkManager;
import com.fenlania.internal.util.PrefsStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardsRequest extends BaseRequest {

    public RewardsRequest() {
        this.name = "Rewards";
        this.key = "campaign_completes";
        this.endpoint = "getRewardDelta";
        this.httpMethod = HttpMethod.TRRequestHTTPTypeGET;
        this.cacheable = true;
    }

    @Override
    public void buildParams() {
        this.addPlayerParams();
        this.addAppParams();
    }

    @Override
    public boolean shouldSucceed() {
        SurveyOffer make_reward_call = SdkManager.getInstance().getSurveyOffer();
        // True when the offer is server-to-server, or when no device_player_id param was put and
        // the offer id is 0.
        return (make_reward_call.serverToServer) || (this.params.get("device_player_id") == null && make_reward_call.offerId == 0);
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        if (this.response != null) {
            JSONArray jsonRewards;
            try {
                // A missing "rewards" key ends the handler with nothing delivered or saved.
                jsonRewards = (JSONArray) this.response.get("rewards");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            ArrayList<RewardItem2> rewards = new ArrayList<RewardItem2>(jsonRewards.length());
            // An entry whose read throws JSONException is skipped, so a three-entry array with one
            // bad read yields two items. A RewardItem2 that catches its own field errors is still
            // added.
            for (int i = 0; i < jsonRewards.length(); ++i) {
                try {
                    JSONObject temp = (JSONObject) jsonRewards.get(i);
                    rewards.add(new RewardItem2(temp));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An empty list delivers and saves nothing. The save runs immediately on this thread,
            // while delivery runs later when the main looper handles the post.
            if (rewards.size() != 0) {
                new Handler(Looper.getMainLooper()).post(new RewardsDelivery(this, rewards));
                PrefsStore.save(rewards, "TR Rewards Key");
            }
        }
    }
}
