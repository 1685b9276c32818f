/*
 * Sends the device's details to the host's register endpoint on a background thread and parses the
 * reply into a JSONObject, or null on any failure; onPostExecute then acts on it on the main
 * thread. A reply replaces the static FloatingWidget.appSecret, so a reply without "secret" clears
 * it, while a null reply leaves it as it was. The widget is the one in OverlayManager.overlay when
 * the task is constructed, so OverlayManager must have set it first.
 */
package com.b.e;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.b.d.SurveyReceivedListener;
import com.b.d.SurveyNotAvailableListener;
import com.b.f.FloatingWidget;
import com.b.g.OverlayManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Registers the device with the overlay host. The reply's secret signs later posts; its survey,
 * if any, becomes the widget's content and is announced to the activity (SurveyReceivedListener),
 * else the activity hears that none is available (SurveyNotAvailableListener).
 */
public class DeviceInfoTask extends AsyncTask<Void, Void, JSONObject> {
    private final Activity activity;
    /**
     * Read once at construction, so the task keeps this widget even if OverlayManager.overlay
     * changes later.
     */
    private final FloatingWidget widget = OverlayManager.overlay;

    public DeviceInfoTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(Void... unused) {
        try {
            // debug is the inverse of releaseMode; model, OS release and language come from the
            // running device.
            JSONObject device = new JSONObject().put("api_key", widget.params.apiKey).put("request_uuid", widget.params.requestUuid)
                    .put("debug", !widget.params.releaseMode).put("device_model", Build.MODEL).put("os_version", Build.VERSION.RELEASE)
                    .put("language", Locale.getDefault().getLanguage());
            // FloatingWidget.host must already be set, as OverlayManager.a does before attaching,
            // or the URL starts with "null".
            HttpURLConnection connection = (HttpURLConnection) new URL(FloatingWidget.host + "/v2/device/register").openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(device.toString().getBytes("UTF-8"));
                // Closing the output finishes the request body before getInputStream sends it and
                // waits for the answer.
                out.close();
                // For an HTTP error status, HttpURLConnection throws here; the catch below turns
                // that into a null result.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
                return new JSONObject(reply.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        JSONObject survey = reply == null ? null : reply.optJSONObject("survey");
        if (reply != null) {
            FloatingWidget.appSecret = reply.optString("secret", null);
        }
        if (survey != null) {
            widget.setContent(survey.optString("content"));
            // showWidget still keeps the indicator hidden when setShouldHide(true) was called.
            widget.showWidget(true);
            if (activity instanceof SurveyReceivedListener) {
                ((SurveyReceivedListener) activity).a(survey.optBoolean("short_survey"), survey.optInt("price"));
            }
        } else if (activity instanceof SurveyNotAvailableListener) {
            ((SurveyNotAvailableListener) activity).a();
        }
    }
}
