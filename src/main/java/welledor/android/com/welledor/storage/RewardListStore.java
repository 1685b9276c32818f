/*
 * Fetches reward pages and sends redeem requests, caching one reward-list body in the inherited
 * storage. loadRewardsPage and loadRewards store the caller's callback in a static field and pass
 * this object to ApiClient, so replies return through deliverStatus. That method caches the list
 * only when the callback's getRewardCount() is 1, and getRewards parses whatever was cached last.
 * redeemReward records the chosen reward id for getRewardCode.
 */
package welledor.android.com.welledor.storage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.contracts.RewardApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.RewardItem;

/**
 * Interface between API and Rewards
 */
public class RewardListStore extends GoogleAuthParams implements RewardApi, StatusCallback {
    /**
     * Static and shared across instances, so the latest load call on any instance receives every
     * later reply.
     */
    private static RewardCallback callback;
    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser parser = ResponseParser.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int requestCode) {
        try {
            // A 200 reply with request code 5 replaces the cache only when getRewardCount()
            // returns 1. For example, with a count of 2 the body is passed to the callback but not
            // saved.
            if (responseStatus.getStatus() == 200) {
                if (requestCode == 5) {
                    if (callback.getRewardCount() == 1) {
                        saveRewardListResponse(responseStatus.getData());
                    }
                }
            }else if (responseStatus.getStatus() == 204) {
                if (requestCode == 5) {
                    if (callback.getRewardCount() == 1) {
                        saveRewardListResponse("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Kept in finally so the callback hears of every reply, even when reading the count or
            // saving throws.
            callback.onRewardResponse(responseStatus);
        }

    }

    private void saveRewardListResponse(String savedResponse) {
        storage.putString("reward_list_response", savedResponse);
    }

    private String getRewardListResponse() {
        return storage.getString("reward_list_response");
    }


    @Override
    public void loadRewardsPage(RewardCallback callBack, int pageSize, int pageNumber) {
        callback = callBack;
        apiClient.getRewardList(application.getApplicationContext(), pageSize, pageNumber, this);
    }

    @Override
    public List<RewardItem> getRewards() {
        return getRewardsFor(getRewardListResponse());
    }

    @Override
    public void redeemReward(RewardItem rewardItem) {
        // Keeps only the id and overwrites any earlier choice.
        storage.putString("reward_id", rewardItem.getId());
    }

    @Override
    public String getRewardCode() {
        return storage.getString("reward_id");
    }

    @Override
    public void loadRewards(RewardCallback callBack) {
        callback = callBack;
        // Sends the redeem request; the reply goes through deliverStatus and then to this
        // callback.
        apiClient.redeem(application.getApplicationContext(), this);
    }

    @Override
    public List<RewardItem> getRewardsFor(String rewardList) {
        return parser.parseRewardItems(rewardList);
    }

    @Override
    public boolean isRedeemed(String response) {
        // Reads the redeemed flag; false when it is missing or the body is not valid JSON.
        boolean isRegistered = false;
        try {
            JSONObject object = new JSONObject(response);
            isRegistered = object.optBoolean("redeemed");

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return isRegistered;
    }

    @Override
    public boolean isEligible(String response) {
        // Returns the already_redeemed flag as it stands, so true here means the body reports the
        // reward as already redeemed.
        boolean eligible = false;
        try {
            JSONObject object = new JSONObject(response);
            eligible = object.optBoolean("already_redeemed");

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return eligible;
    }

    @Override
    public String getRewardStatus(String response) {
        String message;
        message = parser.getMessage(response);
        return message;
    }
}
