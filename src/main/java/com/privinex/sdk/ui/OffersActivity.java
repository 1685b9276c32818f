/*
 * Shows the offer wall in a JavaScript-enabled WebView inside a frame that has a fixed id. While
 * highestEducationIndex is still -1, it places HighestEducationFragment in that frame instead of
 * loading the wall. The fragment answers through BaseFragment.Listener: onContinue removes the
 * fragment and loads the wall, and onPrevious closes the activity. The wall URL is built from the
 * extras that a() puts on the launch intent, plus the stored education index.
 */
package com.privinex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.privinex.sdk.rest.AdscendSession;
import com.privinex.sdk.ui.education.BaseFragment;
import com.privinex.sdk.ui.education.HighestEducationFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The offer wall: asks the profile question first while it is unanswered, then loads the
 * publisher's wall for the member from the offer host (the setting privinex.host).
 */
public class OffersActivity extends AppCompatActivity implements BaseFragment.Listener {
    /**
     * A fixed id lets fragments be added to the container and found again with findFragmentById.
     */
    private static final int CONTAINER_ID = com.privinex.sdk.R.id.adscend_offers_container;
    WebView webView;

    public static Intent a(Context context, String publisherId, String adwallId, String subId) {
        return new Intent(context, OffersActivity.class).putExtra("publisher_id", publisherId)
                .putExtra("adwall_id", adwallId).putExtra("sub_id", subId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps links opening inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        container.addView(webView);
        setContentView(container);
        if (AdscendSession.getInstance().highestEducationIndex == -1) {
            // After recreation, the fragment manager restores the step by itself, so adding it
            // only on a fresh start avoids a second copy.
            if (savedInstanceState == null) {
                Bundle args = new Bundle();
                args.putInt("index", 2);
                args.putStringArrayList("questions_list", new ArrayList<String>(Arrays.asList(
                        "Tell us about yourself", "What is the highest level of education you have completed?")));
                HighestEducationFragment step = new HighestEducationFragment();
                step.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, step).commit();
            }
        } else {
            loadWall();
        }
    }

    void loadWall() {
        Intent intent = getIntent();
        // The host comes from a system property, with a local default. Only sub_id is encoded; for
        // example, sub_id "a b" becomes subid1=a%20b, while the publisher and adwall ids are
        // inserted as they are.
        webView.loadUrl(System.getProperty("privinex.host", "http://127.0.0.1:8702") + "/adwall/publisher/" + intent.getStringExtra("publisher_id")
                + "/profile/" + intent.getStringExtra("adwall_id") + "?subid1=" + Uri.encode(intent.getStringExtra("sub_id"))
                + "&education=" + AdscendSession.getInstance().highestEducationIndex);
    }

    @Override
    public void onContinue(int index) {
        // Removes the fragment that currently sits in the container before the wall loads.
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(CONTAINER_ID)).commit();
        loadWall();
    }

    @Override
    public void onPrevious(int index) {
        finish();
    }
}
