/*
 * Shows a survey offer in an activity built around a WebView, with a retry button above it and a
 * blocking progress dialog. onCreate builds the layout, attaches SurveyWebViewClient and the
 * button's ReloadClickListener, and loads the offer URL. The client and the dialog listeners then
 * read and write the package-private fields cpIdentifier, fallbackPending, webView and retryButton
 * directly. isSurveyUrl decides which pages are survey pages, and that drives both back behaviour
 * and when the progress dialog is hidden.
 */
package com.fenlania.internal.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenlania.callback.SurveyCallback;
import com.fenlania.internal.SdkManager;
import com.fenlania.internal.SurveyRegistry;
import com.fenlania.internal.request.SurveyOffer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TRSurveyActivity extends AppCompatActivity {
    private final int reloadMenuId = 1;
    String cpIdentifier;
    WebView webView;
    ImageButton retryButton;
    View.OnClickListener retryClickListener;
    boolean fallbackPending;
    private ProgressDialog progressDialog;
    private SurveyCallback surveyCallback;
    SurveyOffer surveyConfig;

    /**
     * The callback and the survey offer are read from their singletons when the activity is
     * constructed, so they must be set before the activity is launched.
     */
    public TRSurveyActivity() {
        this.retryClickListener = new ReloadClickListener(this);
        this.fallbackPending = false;
        this.surveyCallback = SurveyRegistry.getInstance().callback;
        this.surveyConfig = SdkManager.getInstance().getSurveyOffer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        ActionBar actionbar = this.getSupportActionBar();
        actionbar.setTitle("Acme Surveys");
        actionbar.setDisplayHomeAsUpEnabled(true);
        // One match-parent parameter object is shared by the layout and the WebView.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        layout.setLayoutParams(params);
        this.webView = new WebView(this);
        this.webView.setLayoutParams(params);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setWebChromeClient(new SurveyChromeClient(this));
        this.webView.setWebViewClient(new SurveyWebViewClient(this));
        this.retryButton = new ImageButton(this);
        this.retryButton.setImageResource(android.R.drawable.ic_menu_rotate);
        this.retryButton.setVisibility(View.GONE);
        this.retryButton.setOnClickListener(this.retryClickListener);
        // The retry button is added before the WebView, so it appears above the page while
        // visible.
        layout.addView(this.retryButton);
        layout.addView(this.webView);
        this.setContentView(layout);
        int userId = SdkManager.getInstance().getUser().userId;
        // The appended parameters begin with "&", so offerUrl is expected to already carry a query
        // string. For user 42 the URL gains "&asid=42&version=" plus the fixed version string.
        String url = SdkManager.getInstance().getSurveyOffer().offerUrl + String.format("&asid=%d&version=", userId) + "1.2.0";
        this.webView.loadUrl(url);
        CookieManager.getInstance().setAcceptCookie(true);
        this.setProgressVisible(true);
    }

    @Override
    public void onBackPressed() {
        // On a survey page, back ends the session, notifies the callback and closes the activity.
        if (this.isSurveyUrl(this.webView.getUrl())) {
            SdkManager.getInstance().clearSurveyState();
            SdkManager.getInstance().resetSession();
            if (this.surveyCallback != null) {
                this.surveyCallback.onSurveyClosed();
            }

            this.finish();
        } else {
            // Away from the survey host, the alert texts come from the offer's string fields.
            SurveyOffer surveyInfo = this.surveyConfig;
            String title = surveyInfo.getString("abandon_alert_title");
            String message = surveyInfo.getString("abandon");
            String retry = surveyInfo.getString("abandon_alert_continue");
            String dismiss = surveyInfo.getString("abandon_alert_cancel");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNeutralButton(dismiss, new DismissDialogListener(this));
            // The button labelled from abandon_alert_continue runs RetryDialogListener, which
            // loads the abandon URL.
            builder.setNegativeButton(retry, new RetryDialogListener(this));
            builder.create().show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, 1, 0, "Reload");
        item.setTitle("Reload");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 is the Reload entry added in onCreateOptionsMenu. Any other id, including the
        // action bar's up arrow, is handled as a back press.
        if (item.getItemId() == 1) {
            this.setProgressVisible(true);
            this.webView.reload();
        } else {
            this.onBackPressed();
        }

        return true;
    }

    // While a fallback load is pending, only a survey page hides the progress dialog.
    void onUrlLoaded(String url) {
        boolean isSurveyOfferPage = this.isSurveyUrl(url);
        // Intermediate pages during a fallback keep the dialog showing. The flag is cleared only
        // once a survey page finishes.
        if (this.fallbackPending && !isSurveyOfferPage) {
            ;
        } else {
            this.setProgressVisible(false);
            if (this.fallbackPending) {
                this.fallbackPending = false;
            }

        }
    }

    void setProgressVisible(boolean show) {
        // Acts only when showing with no dialog or hiding an existing one. Showing twice does not
        // stack dialogs, and hiding with none present does nothing.
        if ((!show || this.progressDialog == null) && (show || this.progressDialog != null)) {
            if (show) {
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
            } else {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        }

    }

    // The survey API's own host (the fenlania.host setting) serves survey pages too.
    // Otherwise the host must be the acmesurveys domain itself or one of its subdomains.
    final boolean isSurveyUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Compares against the host of SdkManager.baseUrl().
        if (host.equals(Uri.parse(SdkManager.baseUrl()).getHost())) {
            return true;
        }
        String[] labels = host.split("\\.");
        // Looks at the second-to-last label. For "x.y.z" it checks "y"; for a single-label host
        // "y" it checks "y" itself.
        int domainIndex = labels.length >= 2 ? labels.length - 2 : labels.length - 1;
        return domainIndex >= 0 && labels[domainIndex].equalsIgnoreCase("acmesurveys");
    }

    final Map<String, String> parseQuery(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        Set<String> keys = uri.getQueryParameterNames();
        // Each name maps to its first value as returned by getQueryParameter, so repeated keys
        // keep only one value.
        Map<String, String> result = new HashMap<>(keys.size());

        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            result.put(key, value);
        }

        return result;
    }
}
