/*
 * Puts a survey button and a full-screen web panel over an activity's content view and tracks the
 * host's survey result. The statics host, appId and appSecret are shared by all instances and by
 * DeviceInfoTask and OverlayPanel, which read them when building URLs. attach adds the panel, then
 * the button widget, notifies the registered overlay listener, and reloads the host page. The
 * widget starts hidden; showWidget reveals it unless setShouldHide(true) is in force. Host replies
 * reach onResponse, which feeds them to the session.
 */
package com.b.f;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.b.b.Params;
import com.b.b.WidgetPosition;
import com.b.d.CallbackRegistry;
import com.b.d.DismissListener;
import com.b.d.ResultListener;
import com.b.e.ApiRequestTask;
import com.b.e.DeviceInfoTask;

import org.json.JSONObject;

/**
 * The survey indicator over the activity: a button at the params' position that opens the
 * overlay panel, which loads the host's web content.
 */
public class FloatingWidget extends FrameLayout implements ApiRequestTask.Tracker {
    public static String host;
    public static String appId;
    public static String appSecret;
    public static boolean useActivityContext;

    public final OverlayPanel overlay;
    public final Params params;
    /**
     * The widget is its own reply tracker: each reply reaches onResponse.
     */
    final ApiRequestTask.Tracker tracker = this;
    public final SurveySession session = new SurveySession();
    public ResultListener resultListener;
    public DismissListener dismissListener;
    final Button toggleButton;
    boolean disabled;
    boolean initialized;
    int attributePolls;
    int readyPolls;
    private final Activity activity;
    private String content;
    private boolean shouldHide;

    /** Puts the widget and its panel over the activity and announces it. */
    public static FloatingWidget attach(Activity activity, Params params) {
        FloatingWidget widget = new FloatingWidget(activity, params);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The panel is added before the widget, so the widget is drawn above the full-screen
        // panel.
        root.addView(widget.overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // -2 is WRAP_CONTENT for both sides; the gravity places the button at the configured
        // corner or edge.
        root.addView(widget, new FrameLayout.LayoutParams(-2, -2, gravity(params.position)));
        if (CallbackRegistry.overlayListener != null) {
            CallbackRegistry.overlayListener.onOverlayReady(widget);
        }
        // Loads the host's widget page, which creates the panel's WebView that setContent writes
        // into later.
        widget.refreshWidget(true, false);
        return widget;
    }

    private static int gravity(WidgetPosition position) {
        // The enum name is parsed: a name ending in LEFT gives LEFT, any other RIGHT; a name
        // starting with TOP gives TOP, MIDDLE gives CENTER_VERTICAL, any other BOTTOM. A name such
        // as TOP_LEFT gives LEFT|TOP.
        int side = position.name().endsWith("LEFT") ? Gravity.LEFT : Gravity.RIGHT;
        int row = position.name().startsWith("TOP") ? Gravity.TOP : position.name().startsWith("MIDDLE") ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
        return side | row;
    }

    FloatingWidget(Activity activity, Params params) {
        super(activity);
        this.activity = activity;
        this.params = params;
        setPadding(params.indicatorPadding, params.indicatorPadding, params.indicatorPadding, params.indicatorPadding);
        toggleButton = new Button(activity);
        toggleButton.setText("Survey");
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                overlay.setVisible(true);
            }
        });
        addView(toggleButton);
        // The panel is built after the button so its visibility listener can toggle the button it
        // finds on this widget.
        overlay = new OverlayPanel(activity, this, new JsBridge(this));
        overlay.setVisibilityListener(new ButtonToggleListener(this));
        // Hidden until a survey arrives and showWidget(true) is called.
        setVisibility(GONE);
    }

    public Activity getActivity() {
        return activity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String html) {
        content = html;
        // loadContent uses the WebView that loadStart creates, so this needs a prior
        // refreshWidget(true, ...), as attach does.
        overlay.loadContent(html);
    }

    public void syncDeviceInfo() {
        new DeviceInfoTask(activity).execute();
    }

    public void showWidget(boolean show) {
        setVisibility(show && !shouldHide ? VISIBLE : GONE);
    }

    /** Reloads the host's page and waits for content when asked; hides the panel unless keepVisible. */
    public void refreshWidget(boolean reload, boolean keepVisible) {
        if (reload) {
            content = null;
            overlay.loadStart();
            // Posted to this view's queue, so the poll runs after the current main-thread work.
            post(new PollReadyTask(this));
        }
        if (!keepVisible) {
            overlay.setVisible(false);
        }
    }

    public void setShouldHide(boolean hide) {
        shouldHide = hide;
        // Hiding takes effect at once; clearing the flag does not show the widget again until
        // showWidget(true).
        if (hide) {
            setVisibility(GONE);
        }
    }

    public void refresh() {
        refreshWidget(true, false);
    }

    public void sendAttributes(JSONObject attributes) {
        // Runs at once on the calling thread instead of being posted.
        new SendAttributesTask(this, attributes).run();
    }

    @Override
    public void onResponse(String url, int status, String body) {
        // Every reply goes to the session, which keeps only replies that carry "completed".
        session.update(body);
    }
}
