package com.b.g;

import android.app.Activity;
import android.os.Handler;

import com.b.b.Params;
import com.b.b.WidgetPosition;
import com.b.b.UserProperties;
import com.b.d.CallbackRegistry;
import com.b.f.FloatingWidget;
import com.b.i.AppFlags;

import org.json.JSONObject;

/**
 * The survey overlay's facade: a(activity, params) puts the overlay on the activity (the host is
 * the setting b.host), a() opens the survey panel, a(properties) sends the user's properties.
 */
public class OverlayManager {
    public static FloatingWidget overlay;
    private static UserProperties userProperties;

    public static void a(Activity activity, Params params) {
        FloatingWidget.host = System.getProperty("b.host", "http://127.0.0.1:8704");
        FloatingWidget.appId = params.apiKey;
        AppFlags.shouldHide = params.customMode;
        if (overlay != null && overlay.getActivity() == activity) {
            new Handler(activity.getMainLooper()).post(new OverlayRefreshTask());
            return;
        }
        CallbackRegistry.overlayListener = new OverlayInstanceListener();
        FloatingWidget.attach(activity, params);
        if (userProperties != null) {
            a(userProperties);
        }
    }

    public static void a() {
        if (overlay != null) {
            overlay.overlay.setVisible(true);
        }
    }

    public static void a(UserProperties properties) {
        userProperties = properties;
        if (overlay != null) {
            overlay.sendAttributes(new JSONObject(properties.properties));
        }
    }

    /** Builds the overlay's params: padding, position, user id, release mode, custom mode. */
    public static class ParamsBuilder {
        private final Params params;

        public ParamsBuilder(String apiKey) {
            params = new Params(apiKey);
        }

        public ParamsBuilder a(int indicatorPadding) {
            params.indicatorPadding = indicatorPadding;
            return this;
        }

        public ParamsBuilder a(WidgetPosition position) {
            params.position = position;
            return this;
        }

        public ParamsBuilder a(String requestUuid) {
            params.requestUuid = requestUuid;
            return this;
        }

        public ParamsBuilder b(boolean releaseMode) {
            params.releaseMode = releaseMode;
            return this;
        }

        /** Custom mode keeps the indicator hidden; the app opens the panel itself with a(). */
        public ParamsBuilder a(boolean customMode) {
            params.customMode = customMode;
            return this;
        }

        public Params a() {
            return params;
        }
    }
}
