package com.app.pokktsdk;

import android.content.Context;

import com.app.pokktsdk.model.Network;

/**
 * An "SDK" network's adapter, loaded by the class name the server gives for the network. It reports
 * back through PokktCustomNetworkAdDelegate.
 */
public abstract class AdNetwork {
    public AdNetwork() {
    }

    public abstract void initNetwork(Context context, PokktConfig pokktConfig, Network network);

    public abstract void fetchAd(Network network, AdConfig adConfig);

    public abstract void checkAdAvailable(AdConfig adConfig);

    public abstract void showAd(Network network, AdConfig adConfig, boolean isCached);
}
