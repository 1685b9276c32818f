/*
 * Parses the "networks" array of the ad server's answer into Network objects, in array order. The
 * whole list goes to PokktState only after every entry has parsed, so a bad entry or answer leaves
 * the previous list in place and returns a failure. The success result is the network count as a
 * decimal string, which is "0" for an empty array.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.PokktState;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the list of ad networks, in the order they are tried.
 */
public class FetchNetworksTask extends BaseAsyncTask<Void> {
    public FetchNetworksTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(Void... nothing) {
        try {
            String answer = HttpUtils.postWithPackage(context, pokktConfig, "https://vdo.adserver.example/index.php/api/getNetworks", "", false);
            JSONArray list = new JSONObject(answer).getJSONArray("networks");
            List<Network> networks = new ArrayList<Network>();
            for (int i = 0; i < list.length(); i++) {
                networks.add(new Network(list.getJSONObject(i)));
            }
            PokktState.setNetworkList(networks);
            return TaskResult.success(Integer.toString(networks.size()));
        } catch (Exception e) {
            return TaskResult.failure("Fetching networks failed: " + e);
        }
    }
}
