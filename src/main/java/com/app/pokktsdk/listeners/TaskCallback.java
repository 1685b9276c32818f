package com.app.pokktsdk.listeners;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;

/**
 * Receives a task's result on the main thread.
 */
public interface TaskCallback {
    void success(Context context, PokktConfig pokktConfig, String[] result);

    void failure(Context context, PokktConfig pokktConfig, String[] result);
}
