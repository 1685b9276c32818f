/*
 * Fetches zone ads as JSON over HTTP on background threads and turns each into a RewardDialog for
 * the AdListener. preload stores one fetched ad per zone. requestAd uses a stored ad once, or
 * fetches one, then posts onAdLoaded or onAdFailed to the main thread and keeps the dialog as
 * current. showAd and hideAd act on that current dialog, so a requestAd has to complete first.
 * Failures also go to the EventListener as events.
 */
package app.core.impl;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.dialog.AdController;
import app.dialog.AdDialog;

/**
 * Asks the ad server (the setting app.dialog.host) for a zone's reward and builds its dialog. A
 * zone with no reward loads a null dialog; a refused or failed request fails.
 */
class RewardAdController extends AdController {
    private final Application application;
    private final String key;
    private final String secret;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Both preload and requestAd threads use this map, so it is only touched under its own lock; a
     * second preload of a zone replaces the first.
     */
    private final Map<String, JSONObject> preloaded = new HashMap<String, JSONObject>();
    private EventListener eventListener;
    private RewardDialog current;

    RewardAdController(Application application, String key, String secret) {
        this.application = application;
        this.key = key;
        this.secret = secret;
    }

    @Override
    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    @Override
    public void preload(final String zone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject ad = fetch(zone);
                    synchronized (preloaded) {
                        preloaded.put(zone, ad);
                    }
                } catch (Exception e) {
                    // Nothing is stored on failure, so a later requestAd for this zone fetches
                    // afresh.
                    event("preload_failed", e.toString());
                }
            }
        }).start();
    }

    @Override
    public void requestAd(final String zone, final AdListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject ad;
                    synchronized (preloaded) {
                        // Removed, not just read, so each preloaded ad serves one request.
                        ad = preloaded.remove(zone);
                    }
                    if (ad == null) {
                        ad = fetch(zone);
                    }
                    // An empty object, as fetch returns on HTTP 204, gives a null dialog; a
                    // missing title or description becomes an empty string through optString.
                    final RewardDialog dialog = ad.length() == 0 ? null : new RewardDialog(ad.optString("title"), ad.optString("description"));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Set on the main thread, where showAd and hideAd also read it; a null
                            // load clears any earlier dialog, so showAd then returns false.
                            current = dialog;
                            listener.onAdLoaded(RewardAdController.this, dialog);
                        }
                    });
                } catch (final Exception e) {
                    event("request_failed", e.toString());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdFailed(RewardAdController.this, e);
                        }
                    });
                }
            }
        }).start();
    }

    /** Shows the last loaded dialog over the activity that hosts dialogs. */
    @Override
    public boolean showAd(AdListener listener) {
        if (current == null || current.isShowing() || DialogHostDelegate.activity == null) {
            return false;
        }
        // Shown directly rather than through DialogHostDelegate's queue, so that delegate's show
        // and dismiss listeners hear nothing of it.
        current.show(DialogHostDelegate.activity, false);
        return true;
    }

    @Override
    public boolean hideAd(AdListener listener) {
        if (current == null || !current.isShowing()) {
            return false;
        }
        current.dismiss();
        return true;
    }

    private void event(String type, String description) {
        if (eventListener != null) {
            // Every event carries code 0 and no extra object.
            eventListener.onEvent(this, type, 0, description, null);
        }
    }

    private JSONObject fetch(String zone) throws Exception {
        // Starts from the app.dialog.host setting, adds path segments zones and the zone, then
        // key, secret and package query parameters; for zone home the path ends in /zones/home,
        // and Uri.Builder encodes each value.
        String url = Uri.parse(System.getProperty("app.dialog.host", "http://127.0.0.1:8703")).buildUpon().appendPath("zones").appendPath(zone)
                .appendQueryParameter("key", key).appendQueryParameter("secret", secret)
                .appendQueryParameter("package", application.getPackageName()).build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // No content means the zone has no ad, returned as an empty object rather than an
            // error.
            if (status == HttpURLConnection.HTTP_NO_CONTENT) {
                return new JSONObject();
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new app.dialog.AdException("Ad server answered " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
