/*
 * Sends the first tracker's three integers as decimal parameters, e.g. network 7, event 2 and
 * value 1 as networkId=7&event=2&value=1. The success result is the server's answer text, and a
 * post error becomes a failure.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.NetworkTrackerInfo;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;

/**
 * Reports an event of a network, such as an available ad.
 */
public class SendNetworkTrackerTask extends BaseAsyncTask<NetworkTrackerInfo> {
    public SendNetworkTrackerTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(NetworkTrackerInfo... trackers) {
        StringBuilder params = new StringBuilder();
        // Each name after the first carries its own leading "&", so the order of these appends
        // must start with the name that has none.
        HttpUtils.appendRequestParam(params, "networkId=", String.valueOf(trackers[0].getNetworkId()));
        HttpUtils.appendRequestParam(params, "&event=", String.valueOf(trackers[0].getEventType()));
        HttpUtils.appendRequestParam(params, "&value=", String.valueOf(trackers[0].getValue()));
        try {
            return TaskResult.success(HttpUtils.postWithPackage(context, pokktConfig, "https://vdo.adserver.example/index.php/api/networkTracker", params, false));
        } catch (Exception e) {
            return TaskResult.failure("Network tracker failed: " + e);
        }
    }
}
