package com.dorvero.android.ads.common;

/**
 * Callbacks of the ad requests.
 */
public interface AdListener {

    /**
     * Receives the result of a request: the response body, a parse result, or null on failure.
     */
    interface AdResponseCallback {
        void onResponse(Object response);
    }
}
