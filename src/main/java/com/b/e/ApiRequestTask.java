/*
 * Sends one POST to the overlay host on a background thread and reports the result on the main
 * thread. executeTask starts it, showing a progress dialog first when asked. doInBackground builds
 * either a JSON or a form body, sends it with optional app id and secret headers, and returns the
 * status and reply text as two strings. onPostExecute hides the dialog, passes the reply to the
 * overlay panel and then the tracker, and runs the success or failure runnable.
 */
package com.b.e;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.b.b.Params;
import com.b.f.OverlayPanel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Posts to the overlay host: a JSON body, or form params and extras, with the app's id and secret
 * and the overlay's api key. The reply goes to the overlay's web content and to the tracker.
 */
public class ApiRequestTask extends AsyncTask<Void, Void, String[]> {
    private final OverlayPanel overlay;
    private final String url;
    private final String appId;
    private final String appSecret;
    private final JSONObject json;
    private final Params params;
    private final Activity activity;
    private final boolean showLoading;
    private final Runnable onSuccess;
    private final Runnable onFailure;
    private final String form;
    private final String extras;
    private final Tracker tracker;
    private ProgressDialog progress;

    /**
     * Overlay, activity, the two runnables, tracker, app id, secret, form and extras may each be
     * null. params must not be null, since its api key is always sent. A non-null json selects a
     * JSON body, and form and extras are then ignored.
     */
    public ApiRequestTask(OverlayPanel overlay, String url, String appId, String appSecret, JSONObject json, Params params, Activity activity,
                          boolean showLoading, Runnable onSuccess, Runnable onFailure, String form, String extras, Tracker tracker) {
        this.overlay = overlay;
        this.url = url;
        this.appId = appId;
        this.appSecret = appSecret;
        this.json = json;
        this.params = params;
        this.activity = activity;
        this.showLoading = showLoading;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.form = form;
        this.extras = extras;
        this.tracker = tracker;
    }

    /** Starts on the UI thread, since the web content calls in from its own thread. */
    public void executeTask() {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                // The dialog needs an activity, so it can only appear on this path.
                if (showLoading) {
                    progress = ProgressDialog.show(activity, null, "Loading...", true);
                }
                execute();
            }
        };
        if (activity != null) {
            activity.runOnUiThread(start);
        } else {
            // Without an activity, the task is started directly on the calling thread.
            execute();
        }
    }

    @Override
    protected String[] doInBackground(Void... unused) {
        try {
            String body;
            String type;
            if (json != null) {
                // Re-parsing copies the caller's object, so the added keys do not leak into it.
                // org.json's put with a null value removes the key, so a null requestUuid is left
                // out.
                body = new JSONObject(json.toString()).put("api_key", params.apiKey).put("request_uuid", params.requestUuid).toString();
                type = "application/json";
            } else {
                // Form and extras are joined as given, without further encoding: form "a=1" and
                // extras "b=2" give api_key=<encoded key>&a=1&b=2.
                body = "api_key=" + URLEncoder.encode(params.apiKey, "UTF-8") + (form != null ? "&" + form : "") + (extras != null ? "&" + extras : "");
                type = "application/x-www-form-urlencoded";
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", type);
                if (appId != null) {
                    connection.setRequestProperty("X-App-Id", appId);
                }
                if (appSecret != null) {
                    connection.setRequestProperty("X-App-Secret", appSecret);
                }
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
                int status = connection.getResponseCode();
                // Error replies are read from the error stream so their body still reaches the
                // overlay. That stream can be null, hence the null check in the loop.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while (in != null && (n = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
                return new String[]{String.valueOf(status), reply.toString("UTF-8")};
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, before or after connecting, is reported as status -1 with the
            // exception's message, or "null" when it has none.
            return new String[]{"-1", String.valueOf(e.getMessage())};
        }
    }

    @Override
    protected void onPostExecute(String[] reply) {
        if (progress != null) {
            progress.dismiss();
        }
        // Always a number here: a real status or -1.
        int status = Integer.parseInt(reply[0]);
        if (overlay != null) {
            overlay.deliver(url, status, reply[1]);
        }
        if (tracker != null) {
            tracker.onResponse(url, status, reply[1]);
        }
        // Only 200 to 299 count as success; -1 / 100 is 0, so an exception runs onFailure.
        Runnable next = status / 100 == 2 ? onSuccess : onFailure;
        if (next != null) {
            next.run();
        }
    }

    /** Told of every reply from the host. */
    public interface Tracker {
        /**
         * Receives the same url, status and body as the overlay, after the overlay has been given
         * them.
         */
        void onResponse(String url, int status, String body);
    }
}
