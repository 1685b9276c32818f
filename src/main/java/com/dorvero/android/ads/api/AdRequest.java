package com.dorvero.android.ads.api;

import android.os.Handler;
import android.os.Looper;

import com.dorvero.android.ads.common.AdListener;
import com.dorvero.android.ads.tracking.HttpTaskFactory;
import com.dorvero.android.ads.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad request to the ad server and what it brought: the answer's headers and the ad.
 */
final class AdRequest {

    final String url;
    /** The ad of the answer: a parsed VAST ad, or the markup. */
    Object ad;
    boolean isMediation;
    boolean isNative;
    /** Set when the last fetch could not reach the server. */
    boolean failed;
    Map<String, String> headers = new HashMap<String, String>();
    /** Headers this request sends besides the SDK's own. */
    Map extraHeaders;

    AdRequest(String url) {
        this.url = url;
    }

    /**
     * Fetches url in the background; the callback gets the body on the main thread, or null when
     * the server answered with an error or could not be reached.
     */
    void fetchAd(final String fetchUrl, final AdListener.AdResponseCallback callback, final VmaxAdView adView) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Map<String, String> requestHeaders = NetworkUtils.getRequestHeaders(adView.sContext);
        if (extraHeaders != null) {
            requestHeaders.putAll(extraHeaders);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpTaskFactory.Result result = HttpTaskFactory.send(0, fetchUrl, null, requestHeaders, 0);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        failed = result.error != null;
                        headers = result.headers;
                        callback.onResponse(result.isSuccess() ? result.body : null);
                    }
                });
            }
        }).start();
    }
}
