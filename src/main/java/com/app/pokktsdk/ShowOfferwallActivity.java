/*
 * Activity that builds a GetCoinScreen for the offerwall from the PokktConfig passed in its
 * intent.
 */
package com.app.pokktsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.app.pokktsdk.util.Logger;

/**
 * Shows the offerwall page of PokktManager.getCoins.
 */
public class ShowOfferwallActivity extends Activity {
    PokktConfig pokktConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read from the pokktConfig extra; it is null if the intent lacks that extra.
        pokktConfig = (PokktConfig) getIntent().getSerializableExtra("pokktConfig");
        try {
            new GetCoinScreen(this, PokktPackage.getPokktPackage()).show(pokktConfig);
        } catch (Exception e) {
            // Any failure ends the activity instead of leaving an empty window open.
            Logger.printStackTrace("Offerwall could not be shown", e);
            finish();
        }
    }
}
