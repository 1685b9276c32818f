package com.ads.tracking;

import android.os.Handler;
import android.os.Looper;

import com.ads.tracking.base.exception.ExceptionReporter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the ON/OFF switch for a partner code and hands the state to the callback on the main
 * thread. The switch is read from the URL in the system property "ads.tracking.switch.url" plus
 * "/" and the partner code; an answer of "ON" turns tracking on. Without that setting, or on any
 * error, the state stays OFF.
 */
class StateUpdateTask implements Runnable {
    static final String SWITCH_URL_PROPERTY = "ads.tracking.switch.url";
    final String partnerCode;
    final StateCallback callback;

    StateUpdateTask(String partnerCode, StateCallback callback) {
        this.partnerCode = partnerCode;
        this.callback = callback;
    }

    @Override
    public void run() {
        SwitchState state = SwitchState.OFF;
        String base = System.getProperty(SWITCH_URL_PROPERTY);
        if (base != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + partnerCode).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    String answer = reader.readLine();
                    if (answer != null && "ON".equalsIgnoreCase(answer.trim())) {
                        state = SwitchState.ON;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(new StateNotifyTask(this, state));
    }
}
