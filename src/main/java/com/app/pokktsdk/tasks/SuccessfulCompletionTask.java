package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.PokktStorage;

/**
 * Sends a completion report (params[1]) to the video status URL (params[0]). Until the server has
 * it, the report stays stored as pending and is sent again before the next campaign request.
 */
public class SuccessfulCompletionTask extends BaseAsyncTask<String> {
    public SuccessfulCompletionTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(String... params) {
        PokktStorage.getStore(context).setPendingSuccessParam(params[1]);
        try {
            String answer = HttpUtils.post(context, params[0], params[1]);
            PokktStorage.getStore(context).setPendingSuccessParam("");
            return TaskResult.success(answer);
        } catch (Exception e) {
            return TaskResult.failure("Completion report failed: " + e);
        }
    }
}
