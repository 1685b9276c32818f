/*
 * Runs one form post off the main thread through HttpUtils.post, which resolves the URL against
 * the stored server address and applies the stored timeout. The server's answer becomes a success
 * result; any exception, an HTTP error status included, becomes a failure result carrying the
 * exception's text.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;

/**
 * Posts the request parameters (params[1]) to the URL (params[0]); the answer is the result.
 */
public class SendUserInfoTask extends BaseAsyncTask<String> {
    public SendUserInfoTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(String... params) {
        try {
            return TaskResult.success(HttpUtils.post(context, params[0], params[1]));
        } catch (Exception e) {
            return TaskResult.failure("Register user failed: " + e);
        }
    }
}
