/*
 * Builds the event, network name, campaign, offer, track id and video time parameters for every
 * event. A completion also gets the package string appended by hand and is sent with plain post to
 * the video status endpoint. Every other event goes through postWithPackage to the tracker
 * endpoint. In both cases the success result is the server's answer text.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.PokktPackage;
import com.app.pokktsdk.enums.PokktEvents;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.EventInfo;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.PokktStorage;

/**
 * Reports a player event of a campaign. The completion goes to the video status URL and stays
 * stored as pending until the server has it.
 */
public class SendTrackerTask extends BaseAsyncTask<EventInfo> {
    public SendTrackerTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(EventInfo... events) {
        AdCampaign campaign = events[0].getAdCampaign();
        StringBuilder params = new StringBuilder();
        HttpUtils.appendRequestParam(params, "event=", events[0].getTrackerType());
        // A campaign without a network sends an empty network name instead of failing.
        HttpUtils.appendRequestParam(params, "&network=", campaign.getNetwork() == null ? "" : campaign.getNetwork().getName());
        HttpUtils.appendRequestParam(params, "&campaign_id=", campaign.getCampaignId());
        HttpUtils.appendRequestParam(params, "&offer_id=", campaign.getOfferId());
        HttpUtils.appendRequestParam(params, "&track_id=", campaign.getTrackId());
        HttpUtils.appendRequestParam(params, "&video_time=", campaign.getVideoTime());
        // Completion is recognised by text: the tracker type must equal the description of
        // VIDEO_EVENT_COMPLETE exactly.
        boolean complete = PokktEvents.VIDEO_EVENT_COMPLETE.getDescription().equals(events[0].getTrackerType());
        try {
            if (complete) {
                params.append(PokktPackage.getPokktPackage().prepareRequestString(context, pokktConfig, false));
                // The full string is saved before posting and emptied only after the post returns,
                // so an exception skips the clearing.
                PokktStorage.getStore(context).setPendingSuccessParam(params.toString());
                String answer = HttpUtils.post(context, "https://vdo.adserver.example/index.php/api/getVideoStatus", params.toString());
                PokktStorage.getStore(context).setPendingSuccessParam("");
                return TaskResult.success(answer);
            }
            return TaskResult.success(HttpUtils.postWithPackage(context, pokktConfig, "https://vdo.adserver.example/index.php/api/tracker", params, false));
        } catch (Exception e) {
            return TaskResult.failure("Tracker failed: " + e);
        }
    }
}
