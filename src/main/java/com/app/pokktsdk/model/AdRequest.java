/*
 * Pairs the network to ask with the ad slot's config; GetVideoListTask reads both to request and
 * store a campaign.
 */
package com.app.pokktsdk.model;

import com.app.pokktsdk.AdConfig;

public class AdRequest {
    private final Network network;
    private final AdConfig adConfig;

    public AdRequest(Network network, AdConfig adConfig) {
        this.network = network;
        this.adConfig = adConfig;
    }

    public Network getNetwork() {
        return network;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
