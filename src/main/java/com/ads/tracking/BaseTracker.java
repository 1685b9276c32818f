/*
 * Follows one video ad session per tracker. trackVideoAd keeps the player and view, builds a
 * JavaScript-enabled WebView over the inline PAGE and installs a bridge that hands queued events
 * to the page on request. dispatchEvent turns each player event into a JSON payload with ad ids,
 * metadata, volume and time; before the tracker is marked initialized the payload is queued,
 * afterwards it is pushed straight into the page. An AdVideoComplete or AdStopped event finishes
 * the session, after which trackVideoAd and dispatchEvent do nothing.
 */
package com.ads.tracking;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.ads.tracking.base.exception.ExceptionReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks one video ad: builds a payload for each player event and hands it to a hidden tracking
 * page, directly once the page has loaded, and through the bridge URL "pokkt:events" before.
 */
abstract class BaseTracker {
    /**
     * Defines receive, which appends an array of events, and setAdView, which ViewTracker calls
     * with the view's size and visibility.
     */
    static final String PAGE = "<html><body><script>var adEvents=[];function setAdView(v){window.adView=v;}"
            + "function receive(a){adEvents=adEvents.concat(a);}</script></body></html>";
    final String partnerId;
    final ActivityHost activityHost;
    final StateSource stateSource;
    final Handler handler = new Handler(Looper.getMainLooper());
    final String[] milestones = {"AdVideoFirstQuartile", "AdVideoMidpoint", "AdVideoThirdQuartile"};
    final Map<String, Integer> sentMilestones = new HashMap<String, Integer>();
    /**
     * Weak, so the tracker does not keep a finished player or view alive.
     */
    WeakReference<MediaPlayer> playerRef = new WeakReference<MediaPlayer>(null);
    WeakReference<View> viewRef = new WeakReference<View>(null);
    WebView webView;
    ViewTracker viewTracker;
    JSONObject settings = new JSONObject();
    final JSONObject options = new JSONObject();
    /**
     * Until this is true, dispatchEvent queues payloads instead of pushing them into the page.
     */
    boolean initialized;
    private boolean finished;
    private final JSONArray pendingEvents = new JSONArray();

    BaseTracker(String partnerId, ActivityHost activityHost, StateSource stateSource) {
        this.partnerId = partnerId;
        this.activityHost = activityHost;
        this.stateSource = stateSource;
    }

    public void setDebug(boolean debug) {
        try {
            options.put("debug", debug);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public boolean trackVideoAd(Map<String, String> adIds, Object player, View view) {
        Activity activity = activityHost.getActivity();
        // One session per tracker: a second call while the WebView exists, or any call after
        // finish, returns false.
        if (activity == null || webView != null || finished) {
            return false;
        }
        try {
            settings = new JSONObject(adIds == null ? new HashMap<String, String>() : adIds);
            settings.put("partnerId", partnerId);
            // The player has to be a MediaPlayer; anything else throws here, before the WebView
            // exists, and the call reports the error and returns false.
            playerRef = new WeakReference<MediaPlayer>((MediaPlayer) player);
            viewRef = new WeakReference<View>(view);
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new PageLoadClient(this));
            new JavaScriptInjector(activity, stateSource).inject("pokkt", webView, new HandlerRegistry() {
                @Override
                public JsCallResult lookup(String action) {
                    // Only the events action returns data: the queued payloads as JSON text, with
                    // receive named as the callback.
                    return "events".equals(action) ? new JsCallResult(takePendingEvents(), "receive") : JsCallResult.EMPTY;
                }
            });
            webView.loadDataWithBaseURL(null, PAGE, "text/html", "UTF-8", null);
            startPolling();
            return true;
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return false;
        }
    }

    public void dispatchEvent(Map<String, Object> event) {
        if (finished) {
            return;
        }
        try {
            Map<String, Object> parameters = new HashMap<String, Object>(event);
            JSONObject payload = buildPayload(parameters);
            if (options.optBoolean("debug")) {
                Log.d("AdsTracking", "event " + payload);
            }
            if (initialized && webView != null) {
                // Wrapped in brackets because receive takes an array: a payload P goes out as
                // receive([P]).
                webView.loadUrl("javascript:receive([" + payload + "])");
            } else {
                pendingEvents.put(payload);
            }
            String type = String.valueOf(parameters.get("type"));
            // Checked after sending, so the closing event itself is still delivered before stop.
            if ("AdVideoComplete".equals(type) || "AdStopped".equals(type)) {
                stop();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    String takePendingEvents() {
        String events = pendingEvents.toString();
        // Empties the queue in place so the same payloads are never handed over twice.
        while (pendingEvents.length() > 0) {
            pendingEvents.remove(0);
        }
        return events;
    }

    protected JSONObject buildPayload(Map<String, Object> parameters) {
        JSONObject payload = new JSONObject(parameters);
        try {
            payload.put("ids", settings);
            payload.put("metadata", new JSONObject(getVideoMetadata()));
            // A caller-supplied adVolume wins over the device reading.
            if (!payload.has("adVolume")) {
                payload.put("adVolume", getVolume());
            }
            payload.put("time", System.currentTimeMillis());
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return payload;
    }

    protected void startPolling() {
        sentMilestones.clear();
    }

    /**
     * Called by PageLoadClient once the page is up: events queued so far go to it.
     */
    void onPageLoaded() {
        if (pendingEvents.length() > 0 && webView != null) {
            // takePendingEvents already returns a bracketed array, so no extra brackets are added
            // here, unlike in dispatchEvent.
            webView.loadUrl("javascript:receive(" + takePendingEvents() + ")");
        }
    }

    double getVolume() {
        Activity activity = activityHost.getActivity();
        if (activity == null) {
            return 0;
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Fraction of the music stream's maximum: level 5 of 15 gives about 0.33; a zero maximum
        // gives 0 rather than dividing by zero.
        return max > 0 ? (double) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0;
    }

    boolean isFinished() {
        return finished;
    }

    void stop() {
        // Marked finished before the release runs on the main thread, so calls arriving in between
        // already return early.
        finished = true;
        handler.post(new ReleaseTask(this));
    }

    protected abstract Map<String, Object> getVideoMetadata();
}
