/*
 * Shows a single web page inside a WebView, chosen by a type code the caller passes in.
 * createIntent packs the type, url and title into extras. onCreate reads them back, sets up the
 * WebView, sets the screen title and analytics screen name for that type, loads the page and sends
 * one screen-view hit. The back key steps back through the WebView's own history and closes the
 * activity only once there is nothing left to go back to.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ApiEndpoints;

public class PolicyAndTerms extends AppCompatActivity {

    /**
     * These extra keys are shared by createIntent and onCreate; if the names differ, the values
     * read back fall to their defaults.
     */
    private static String typeExtra = "type";
    private static String urlExtra = "url";
    private static String titleExtra = "title";
    String url;
    String title;
    /**
     * Type codes for createIntent. The first three load fixed endpoint pages, while CUSTOM_TYPE
     * loads the caller's url and uses the caller's title.
     */
    public static int POLICY_TYPE = 0;
    public static int TERMS_TYPE = 1;
    public static int FAQ_TYPE = 2;
    public static int CUSTOM_TYPE = 3;

    public static Intent createIntent(Context context, int type, String url, String title) {
        Intent intent = new Intent(context, PolicyAndTerms.class);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // cleared before this one is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(typeExtra, type);
        intent.putExtra(urlExtra, url);
        intent.putExtra(titleExtra, title);
        return intent;
    }

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;

    int type = POLICY_TYPE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // A missing type extra falls back to the policy page. url and title stay null when
            // absent and are read only in the custom branch.
            type = getIntent().getIntExtra(typeExtra, POLICY_TYPE);
            url = getIntent().getStringExtra(urlExtra);
            title = getIntent().getStringExtra(titleExtra);
        }

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // A type outside 0 to 3 matches no branch, so no page loads and the screen-view hit below
        // goes out under whatever screen name the tracker last held.
        if (type == POLICY_TYPE) {
            WelledorApplication.getTracker()
                    .setScreenName(getResources().getString(R.string.action_policy));
            setTitle(getResources().getString(R.string.action_policy));
            webView.loadUrl(ApiEndpoints.getPolicyUrl());
        } else if (type == TERMS_TYPE) {
            WelledorApplication.getTracker()
                    .setScreenName(getResources().getString(R.string.action_terms));
            setTitle(getResources().getString(R.string.action_terms));
            webView.loadUrl(ApiEndpoints.getTermsUrl());
        } else if (type == FAQ_TYPE) {
            WelledorApplication.getTracker().setScreenName(getResources().getString(R.string.action_faq));
            setTitle(getResources().getString(R.string.action_faq));
            webView.loadUrl(ApiEndpoints.getFaqUrl());

        } else if (type == CUSTOM_TYPE) {
            WelledorApplication.getTracker().setScreenName(title);
            setTitle(title);
            webView.loadUrl(url);
        }

        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        webView.setWebViewClient(new PolicyWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    // Returning true consumes the back press, so the superclass does not also
                    // finish the activity after goBack.
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
