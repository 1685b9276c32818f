/*
 * Contract for an analytics backend: init receives the context and config, and sendEvent receives
 * a category with string metadata. Both may throw.
 */
package com.app.pokktsdk.delegates;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;

import java.util.Map;

public interface AnalyticsDelegate {
    void init(Context context, PokktConfig pokktConfig) throws Exception;

    void sendEvent(String eventCategory, Map<String, String> metaData) throws Exception;
}
