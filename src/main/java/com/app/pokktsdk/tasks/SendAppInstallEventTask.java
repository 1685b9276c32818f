/*
 * Posts the event's numeric value and a transaction id to the ad server. The success result is the
 * server's answer text, and an error during the post becomes a failure carrying the exception.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.EventInfo;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.PokktStorage;

/**
 * Tells the ad server that the app is installed, with the offerwall transaction that led to it.
 */
public class SendAppInstallEventTask extends BaseAsyncTask<EventInfo> {
    public SendAppInstallEventTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(EventInfo... events) {
        PokktStorage store = PokktStorage.getStore(context);
        StringBuilder params = new StringBuilder();
        HttpUtils.appendRequestParam(params, "event=", String.valueOf(events[0].getEventType().getValue()));
        // The stored transaction id is sent only when the store marks the app as an install;
        // otherwise the parameter goes out empty.
        HttpUtils.appendRequestParam(params, "&transaction_id=", store.isAppInstall() ? store.getTransactionId() : "");
        try {
            return TaskResult.success(HttpUtils.postWithPackage(context, pokktConfig, "https://vdo.adserver.example/index.php/api/appInstall", params, false));
        } catch (Exception e) {
            return TaskResult.failure("App install event failed: " + e);
        }
    }
}
