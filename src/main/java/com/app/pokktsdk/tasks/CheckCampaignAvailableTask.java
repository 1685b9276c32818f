/*
 * Posts to the offerwall server on a background task and returns the "count" field of its JSON
 * answer as a decimal string. A missing or non-integer count, an unparsable answer or a network
 * error each produce a failure whose message includes the exception.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;

import org.json.JSONObject;

/**
 * Asks the offerwall server how many campaigns it has for this user.
 */
public class CheckCampaignAvailableTask extends BaseAsyncTask<Void> {
    public CheckCampaignAvailableTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(Void... nothing) {
        try {
            String answer = HttpUtils.postWithPackage(context, pokktConfig, "http://www.offerwall.example/mobile/campaignAvailable", "", true);
            return TaskResult.success(Integer.toString(new JSONObject(answer).getInt("count")));
        } catch (Exception e) {
            return TaskResult.failure("Checking campaigns failed: " + e);
        }
    }
}
