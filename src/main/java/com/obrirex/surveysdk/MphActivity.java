/*
 * Hosts a survey flow in two WebViews and returns its outcome to the calling activity as a result
 * Intent. On a fresh start it stores the caller's key and member id in SessionStore, sizes the
 * window from the layout_type extra, and posts a survey request through RestTask. The JSON reply
 * fills surveyData and SurveyResult, and sends a registration request when no registered id is
 * stored. After that, the survey URL loads into mainWebView and an unsubscribe page into
 * unsubscribeWebView. mainClient watches finished URLs for keywords that end the activity,
 * sometimes after a completion request whose reply supplies points and a transaction id, while
 * network broadcasts switch the main view between currentUrl and a bundled offline page.
 */
package com.obrirex.surveysdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class MphActivity extends AppCompatActivity implements RestTask.CallBack {

    /**
     * Decides the survey outcome from the URLs the main WebView finishes loading; keywords are
     * tested in a fixed if/else order, so a URL containing both "unregister" and "complete" is
     * handled as unregister.
     */
    private final WebViewClient mainClient = new WebViewClient() {

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            // Bundled asset pages are not remembered, so a reload after the network returns goes
            // back to the last remote page rather than the offline page.
            if (!url.startsWith("file:///android_asset/")) {
                currentUrl = url;
            }
            // On an unregister page the survey data, minus its url key, is returned as a JSON
            // string in the "extras" extra; with no survey data the page is ignored and the
            // activity stays open.
            if (url.contains("unregister")) {
                if (surveyData != null) {
                    surveyData.remove("url");
                } else {
                    return;
                }
                Intent i = new Intent();
                if (surveyData != null) {
                    i.putExtra("extras", surveyData.toString());
                    setResult(RESULT_OK, i);
                    currentUrl = null;
                    finish();
                }
            } else if (url.contains("thankyou") || url.contains("quota_full") || url.contains("early_screen_out") || url.contains("screener_screen_out") || url.contains("pre_route_screen_out")
                    || url.contains("no_surveys")) {

                // Terminal pages stay visible for 3000 ms before finishing. A status is set only
                // for quota_full, early_screen_out and no_surveys, so thankyou and the other
                // screen-out pages return RESULT_OK with no status extra, an empty txid and 0
                // points.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent i = new Intent();
                        i.putExtra("txid", "");
                        i.putExtra("points", 0);
                        if (url.contains("quota_full")) {
                            i.putExtra("status", "quotafull");
                        } else if (url.contains("early_screen_out")) {
                            i.putExtra("status", "screenout");
                        } else if (url.contains("no_surveys")) {
                            i.putExtra("status", "no_surveys");
                        }
                        setResult(RESULT_OK, i);
                        currentUrl = null;
                        finish();
                    }
                }, 3000);

            } else if (url.contains("complete")) {
                // The close button is hidden while the completion is recorded; handleCompletion
                // shows it again if the server reply can't be parsed.
                findViewById(R.id.close).setVisibility(View.INVISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // A transaction id already taken from the survey payload lets the activity
                        // finish at once. Otherwise the member id is the URL's last path segment,
                        // e.g. .../complete/abc123 gives abc123, and it is posted to the server,
                        // whose reply reaches handleCompletion through onResp.
                        if (SurveyResult.transactionId == null || SurveyResult.transactionId.isEmpty()) {
                            String memberId = url.substring(url.lastIndexOf("/") + 1);
                            Uri.Builder builder = new Uri.Builder().appendQueryParameter("MEMBER_ID", memberId);

                            String params = builder.build().getEncodedQuery();

                            RestTask task = new RestTask(RestTask.host() + "/register/decrd/", RestTask.METHOD_POST, params, MphActivity.this, RestTask.SEND_COMP_DETAIL);
                            task.execute();
                        } else {
                            finishWithResult();
                        }
                    }
                }, 3000);

            } else if (url.contains("redirect")) {
                // A redirect page starts a fresh survey request with the stored credentials.
                loadSurvey();

            }
        }



        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error replaces the main view with the bundled offline page; because asset
            // URLs never enter currentUrl, the network receiver can later reload the last survey
            // page.
            mainWebView.loadUrl("file:///android_asset/nointernet.html");
        }
    };
    /**
     * Uses the secondary WebView as a launcher: navigation to unregister, areyousure or help pages
     * is moved into the main view, where mainClient can act on them.
     */
    private final WebViewClient unsubscribeClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Asks for a redraw of this view half a second after each load.
            unsubscribeWebView.postInvalidateDelayed(500);
            // A matching page that finished here anyway and is not already shown in the main view
            // is loaded again here, so onPageStarted can forward it to the main view.
            if ((url.contains("unregister") || url.contains("areyousure") || url.contains("help")) && !url.equals(mainWebView.getUrl())) {
                unsubscribeWebView.loadUrl(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On error the secondary view shows a bundled blank page instead of the WebView's own
            // error page.
            unsubscribeWebView.loadUrl("file:///android_asset/blankpage.html");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Matching navigations are started in the main view and stopped here, so they are
            // shown there instead.
            if (url.contains("unregister") || url.contains("areyousure") || url.contains("help")) {
                mainWebView.loadUrl(url);
                view.stopLoading();
            }
        }

    };
    /**
     * Last remote page of the main view; NetworkChangeReceiver reloads it when connectivity
     * changes, and it is cleared when the activity finishes with a result.
     */
    String currentUrl;
    WebView mainWebView, unsubscribeWebView;
    /**
     * The "data" object of the last survey response; its url and is_register keys choose the pages
     * to load, and the whole object is returned as extras on unregister.
     */
    JSONObject surveyData;
    private RelativeLayout dialogBorder;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Shared across LayoutAdjuster instances so each new adjuster removes the previous listener
     * before adding its own, keeping a single one active.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and window flags must be set before super.onCreate and setContentView. Layout type
        // 1 also hides the title and goes fullscreen, while type 2 only drops the action bar.
        if (getIntent().hasExtra("layout_type")) {
            if (getIntent().getIntExtra("layout_type", 1) == 2) {
                setTheme(R.style.Theme_AppCompat_NoActionBar);
            } else if (getIntent().getIntExtra("layout_type", 1) == 1) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setTheme(R.style.Theme_AppCompat_NoActionBar);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        super.onCreate(savedInstanceState);
        this.initWebViews();
        SessionStore sId = new SessionStore(this, true);
        // Session data is cleared only on a fresh start; after recreation the stored key and
        // member id are reused by loadSurvey.
        if (savedInstanceState == null) {
            sId.clear();
        }

        // Connectivity and Wi-Fi state changes reload the main view; the receiver is unregistered
        // in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, intentFilter);

        if (savedInstanceState == null) {
            // The activity must be started for a result, because its outcome is delivered only
            // through setResult; a plain start throws.
            if (getCallingActivity() == null) {
                throw new IllegalAccessError("Error MphActivity Can be called for result only");
            }
            Intent intent = this.getIntent();
            // A key extra is required. member_id is optional, and a missing one later falls back
            // to the device's Android ID.
            if (intent.hasExtra("key")) {
                String key = intent.getStringExtra("key");
                String member_id = null;
                if (intent.hasExtra("member_id")) {
                    member_id = intent.getStringExtra("member_id");
                }
                Log.i("log", "onCreate: " + member_id);
                new SessionStore(MphActivity.this, true).saveCredentials(member_id, key);
                // applyWindowLayout resizes dialogBorder, which initWebViews has already looked
                // up.
                if (intent.hasExtra("layout_type")) {
                    applyWindowLayout(intent);
                }
                // br_color must be a string Color.parseColor accepts, such as #FF0000; an empty
                // string keeps the layout's border color.
                if (intent.hasExtra("br_color")) {
                    String brColor = intent.getStringExtra("br_color");
                    if (!brColor.isEmpty()) {
                        dialogBorder.setBackgroundColor(Color.parseColor(brColor));
                    }
                }
                loadSurvey();
            } else {
                Toast.makeText(MphActivity.this, "Invalid Request Please Key", Toast.LENGTH_SHORT).show();
                MphActivity.this.finish();
            }
        } else {
            // After recreation the survey is requested again rather than restored from WebView
            // state.
            loadSurvey();
        }
    }

    /**
     * Window and container sizes are recomputed on each configuration change delivered here,
     * because both are derived from the current display size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Intent intent = getIntent();
        if (intent.hasExtra("layout_type")) {
            applyWindowLayout(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }


    /**
     * Sizes the activity window from layout_type and then sizes the dialog container. Types 3 and
     * 4 shrink the window relative to the display, and other types leave its size untouched.
     */
    private void applyWindowLayout(Intent intent) {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        int layoutType = !intent.hasExtra("layout_type") ? 1 : intent.getIntExtra("layout_type", 1);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Below API 13 getSize is not called and both dimensions stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        }
        int width = size.x;
        int height = size.y;

        switch (layoutType) {
            // Type 3 trims one status-bar height from the height and two from the width; e.g. a
            // 1080x1920 display with a 63 px bar gives a 954x1857 window.
            case 3:
                int topNavHeight = getStatusBarHeight();
                layoutParams.height = height - topNavHeight;
                layoutParams.width = width - 2 * topNavHeight;
                getWindow().setAttributes(layoutParams);
                break;
            case 4:
                // margin is the smaller of 10% of height and 10% of width
                int margin = height * 10 / 100;
                int widthMargin = width * 10 / 100;
                if (margin > widthMargin) {
                    margin = widthMargin;
                }
                // The width loses only the margin, while the height also loses the status bar;
                // e.g. 1080x1920 with a 63 px bar gives margins 192 and 108, so margin 108 and a
                // 972x1749 window.
                width = width - margin;
                height = height - (margin + getStatusBarHeight());
                layoutParams.height = height;
                layoutParams.width = width;
                getWindow().setAttributes(layoutParams);

                break;
        }
        // The container is sized after the window so both use the same display measurements.
        this.applyContainerLayout(intent);
    }

    /**
     * Sizes dialogBorder to match the window set by applyWindowLayout. For types 1, 3 and 4 it
     * also installs a LayoutAdjuster, which shrinks the content when more than a quarter of the
     * window is covered, as by a soft keyboard.
     */
    private void applyContainerLayout(Intent intent) {
        int layoutType = !intent.hasExtra("layout_type") ? 1 : intent.getIntExtra("layout_type", 1);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        }
        int width = size.x;
        int height = size.y;
        switch (layoutType) {
            case 1:
                new LayoutAdjuster(this);
                break;
            case 3:
                // Same size as the type 3 window, plus a bottom margin of one status-bar height.
                int background_padding = getStatusBarHeight();
                int fullWidth = width - background_padding * 2;
                int fullHeight = height - background_padding;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(fullWidth, fullHeight);
                lp.setMargins(0, 0, 0, background_padding);
                dialogBorder.setLayoutParams(lp);
                new LayoutAdjuster(this);
                break;
            case 4:
                // These start as the two 10% margins and are then reused for the dialog size,
                // which ends up equal to the type 4 window size.
                int dialogHeight = height * 10 / 100;
                int dialogWidth = width * 10 / 100;
                int margin = dialogWidth > dialogHeight ? dialogHeight : dialogWidth;
                dialogWidth = width - margin;
                dialogHeight = height - (margin + getStatusBarHeight());
                dialogBorder.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, dialogHeight));
                new LayoutAdjuster(this);
                break;
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the resource
     * isn't found, so the sizes above then leave no status-bar allowance.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Ends the activity the same way as the back key.
     */
    public void close(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * requestFeature must come before setContentView. The transparent window background lets the
     * area outside dialogBorder show what lies beneath.
     */
    private void initWebViews() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getAttributes().windowAnimations = R.style.customDiloganimation;
        setContentView(R.layout.survey_web);
        mainWebView = (WebView) findViewById(R.id.main_webview);
        unsubscribeWebView = (WebView) findViewById(R.id.unsubscribe_webview);
        // Survey pages get JavaScript and DOM storage; the main view shows a loading placeholder
        // until handleSurveyResponse loads the survey URL.
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setDomStorageEnabled(true);
        mainWebView.getSettings().setSupportZoom(true);
        mainWebView.getSettings().setLoadsImagesAutomatically(true);
        mainWebView.setWebViewClient(mainClient);
        mainWebView.setWebChromeClient(new WebChromeClient());
        mainWebView.loadDataWithBaseURL("", "<html><head></head><body><center><small>Loading...</small></center></body></html>", "text/html", "utf-8", "");

        unsubscribeWebView.getSettings().setJavaScriptEnabled(true);
        unsubscribeWebView.getSettings().setDomStorageEnabled(true);
        unsubscribeWebView.setWebViewClient(unsubscribeClient);

        dialogBorder = (RelativeLayout) findViewById(R.id.dialog_border);
    }

    /**
     * Returns the points and transaction id as extras, then clears the static transaction id, so
     * the next survey's complete page asks the server again unless its payload supplies a new id.
     */
    final void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("txid", SurveyResult.transactionId);
        resultIntent.putExtra("points", SurveyResult.points);
        resultIntent.putExtra("status", "complete");
        setResult(Activity.RESULT_OK, resultIntent);
        SurveyResult.transactionId = null;
        finish();
    }

    /**
     * Posts the stored key, member id and the device's Android ID as a form-encoded body to
     * get_survey, and the reply arrives in onResp as SURVEY_REQUEST; with no stored member id, the
     * Android ID is sent as the member id too.
     */
    final void loadSurvey() {
        SessionStore sId = new SessionStore(this, false);
        String surveyKey = sId.getKey();
        String memberId = sId.getMemberId();

        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("KEY", surveyKey != null ? surveyKey : null)
                .appendQueryParameter("MEMBER_ID", memberId != null ? memberId : DeviceIdProvider.getAndroidId(this))
                .appendQueryParameter("DEVICE_ID", DeviceIdProvider.getAndroidId(this));

        String params = builder.build().getEncodedQuery();
        RestTask task = new RestTask(RestTask.host() + "/survey_route/get_survey", RestTask.METHOD_POST, params, this, RestTask.SURVEY_REQUEST);
        task.execute();
    }

    /**
     * Dispatches RestTask replies by the request id given when each task was built; other ids are
     * ignored.
     */
    @Override
    public void onResp(String resp, int requestId) {
        switch (requestId) {
            case RestTask.SEND_COMP_DETAIL:
                handleCompletion(resp);
                break;
            case RestTask.SURVEY_REQUEST:
                try {
                    handleSurveyResponse(resp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MphActivity.this, "Error", Toast.LENGTH_LONG).show();
                }
                break;
            case RestTask.REGISTER_REQUEST:
                handleRegisterResponse(resp);
                break;
        }
    }

    /**
     * Expects a JSON object with either data or message: data with a url shows the survey, a
     * message is rendered as an HTML heading, and anything else shows an error toast.
     */
    private void handleSurveyResponse(final String response) throws JSONException {
        JSONObject jObj = new JSONObject(response);
        SessionStore sId = new SessionStore(this, false);
        if (jObj.has("data") && !jObj.isNull("data")) {
            try {
                surveyData = jObj.getJSONObject("data");
                try {
                    // A non-empty transaction_id is stored for the complete page, then points is
                    // read. A missing transaction_id or points throws into the inner catch, which
                    // keeps the earlier values and lets the url handling below still run.
                    if (surveyData.has("payload") && !surveyData.isNull("payload")) {
                        JSONObject payloaderObj = surveyData.getJSONObject("payload");
                        if (payloaderObj.getString("transaction_id") != null && !payloaderObj.getString("transaction_id").isEmpty()) {
                            SurveyResult.transactionId = payloaderObj.getString("transaction_id");
                        }
                        SurveyResult.points = payloaderObj.getInt("points");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                if (surveyData != null && surveyData.has("url")) {
                    // Without a registered id a registration request is sent first, and
                    // handleRegisterResponse loads the pages when it returns; with one, both pages
                    // load right away.
                    if (sId.getRegisteredId() == null) {
                        String memberId = sId.getMemberId();
                        if (memberId == null) {
                            memberId = DeviceIdProvider.getAndroidId(this);
                        }
                        Uri.Builder builder = new Uri.Builder().appendQueryParameter("MEMBER_ID", memberId);

                        String params = builder.build().getEncodedQuery();
                        RestTask task = new RestTask(RestTask.host() + "/register/ecrd", RestTask.METHOD_POST, params, MphActivity.this, RestTask.REGISTER_REQUEST);
                        task.execute();
                    } else {
                        // The unsubscribe URL is built from the stored key and registered id, with
                        // an /isr suffix whenever the data carries is_register, whatever its
                        // value.
                        if (surveyData.has("is_register")) {
                            unsubscribeWebView.loadUrl(RestTask.host() + "/register/unsuburl/" + sId.getKey() + "/" + sId.getRegisteredId() + "/isr");
                            // currentUrl is set before loading so a network change can reload the
                            // survey even before its first page finishes.
                            currentUrl = surveyData.getString("url");
                            mainWebView.loadUrl(currentUrl);
                        } else {
                            unsubscribeWebView.loadUrl(RestTask.host() + "/register/unsuburl/" + sId.getKey() + "/" + sId.getRegisteredId());
                            currentUrl = surveyData.getString("url");
                            mainWebView.loadUrl(currentUrl);
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (jObj.has("message") && !jObj.isNull("message")) {
            try {
                // A server message without data is shown as a centred heading in the main view.
                String html = "<html><head></head><body><center><h1>" + jObj.getString("message") + "</h1></center></body></html>";
                mainWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MphActivity.this, "Error", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the whole response body as the registered id and uses it in the unsubscribe URL. The
     * survey URL comes from the surveyData saved by handleSurveyResponse, and currentUrl is set
     * only once mainClient finishes the page.
     */
    private void handleRegisterResponse(String response) {
        SessionStore sId = new SessionStore(this, true);
        sId.setRegisteredId(response);
        try {
            if (surveyData != null && surveyData.has("url")) {
                if (surveyData.has("is_register")) {
                    unsubscribeWebView.loadUrl(RestTask.host() + "/register/unsuburl/" + sId.getKey() + "/" + response + "/isr");
                    mainWebView.loadUrl(surveyData.getString("url"));
                } else {
                    unsubscribeWebView.loadUrl(RestTask.host() + "/register/unsuburl/" + sId.getKey() + "/" + response);
                    mainWebView.loadUrl(surveyData.getString("url"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a reply of the form points:transactionId, e.g. "25:abc" gives 25 points and id abc,
     * and ignores any part after a second colon. A non-numeric first part or a missing colon
     * leaves the activity open and shows the close button again.
     */
    private void handleCompletion(String response) {
        if (response != null) {
            String[] parts = response.split(":");
            try {
                SurveyResult.points = Integer.parseInt(parts[0]);
                SurveyResult.transactionId = parts[1];
                finishWithResult();
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
                findViewById(R.id.close).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A failed request only shows a toast, and the activity stays open.
     */
    @Override
    public void onErr(String error, int requestId) {
        // RestTask may report errors from its background thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MphActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Treats the device as offline only when neither Wi-Fi nor mobile reports connected. Both
     * branches load a page, so every broadcast also refreshes the current survey page.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            ConnectivityManager conn = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifi == null || !wifi.isConnected()) && (mobile == null || !mobile.isConnected())) {
                mainWebView.loadUrl("file:///android_asset/nointernet.html");
            } else {
                // currentUrl holds the last remote page, so coming back online leaves the offline
                // page.
                mainWebView.loadUrl(currentUrl);
            }
        }

    }

    /**
     * Resizes the activity's content view whenever the visible window area shrinks by more than a
     * quarter of the root height; the listener lives on the content view's ViewTreeObserver and is
     * replaced on each construction.
     */
    class LayoutAdjuster {

        private View contentView;
        private int lastHeight;
        private FrameLayout.LayoutParams contentParams;

        private LayoutAdjuster(Activity act) {
            // The first child of android.R.id.content is the root of the inflated layout, and its
            // LayoutParams must be FrameLayout.LayoutParams for the cast below.
            final FrameLayout content = (FrameLayout) act.findViewById(android.R.id.content);
            contentView = content.getChildAt(0);
            if (layoutListener != null) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    adjustForKeyboard();
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }

        /**
         * Runs on every global layout but acts only when the visible height changed. E.g. root
         * 1920 and visible 1000 gives diff 920 > 480, so the content height becomes 1000; visible
         * 1800 gives diff 120, so the content gets the full 1920.
         */
        final void adjustForKeyboard() {
            int heightDiff, newHeight = visibleHeight();
            if (newHeight != lastHeight) {
                heightDiff = contentView.getRootView().getHeight() - newHeight;
                if (heightDiff > contentView.getRootView().getHeight() / 4) {
                    contentParams.height = contentView.getRootView().getHeight() - heightDiff;
                } else {
                    contentParams.height = contentView.getRootView().getHeight();
                }
                contentView.requestLayout();
                lastHeight = newHeight;
            }
        }

        /**
         * Height of the window area left visible by system decorations such as the keyboard, taken
         * from getWindowVisibleDisplayFrame.
         */
        private int visibleHeight() {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            return r.bottom - r.top;
        }

    }
}
