/*
 * Receives mediation partner callbacks for a banner and drives the owning VmaxAdView. A load with
 * a view either shows the banner at once (showOnLoad) or caches it for a later showAd, while a
 * load without a view counts as a failure. A failure falls back first to the next partner, then to
 * a passback URL, and finally to reporting no fill. Clicks, expand, collapse, dismiss and
 * app-leave are forwarded to the view and its listener.
 */
package com.dorvero.android.ads.api;

import android.view.View;

import com.dorvero.android.ads.mediation.partners.VmaxCustomAdListener;

final class BannerAdListener implements VmaxCustomAdListener {

    private VmaxAdView adView;
    private String adKey;

    BannerAdListener(VmaxAdView client, String key){
        adView = client;
        adKey = key;
    }

    @Override
    public void onAdClicked() {
        if(adView.adListener != null) {
            adView.adListener.didInteractWithAd(adView);
        }
    }

    @Override
    public void onAdCollapsed() {
        adView.onAdCollapsedVmax();
    }

    @Override
    public void onAdDismissed() {
    	if(adView.mediationAdapter != null) {
            adView.mediationAdapter.destroyView();
        }
        adView.willDismissAd();
    }

    @Override
    public void onAdExpand() {
        adView.onAdExpandVmax();
    }

    @Override
    public void onAdFailed(int errorCode) {
    	adView.isNoFill = true;
        // The next partner is tried only while the partner timer has not expired; the current
        // adapter is destroyed and cleared first so the next request starts without it.
        if(adView.getAdSettings().getNextPartner() != null && !adView.partnerTimedOut) {
        	if(adView.mediationAdapter != null) {
        		adView.mediationAdapter.destroyView();
        	}
        	adView.setMediationAdapter(null);
        	adView.requestNextPartner();
        } else if(adView.passbackInfo != null && adView.passbackInfo.url != null && !adView.passbackInfo.url.equals("")) {
        	if(adView.mediationAdapter != null) {
        		adView.mediationAdapter.destroyView();
        	}
        	adView.setMediationAdapter(null);
        	adView.loadInterstitial();
        } else {
	        adView.setCacheState(true);
	        adView.adState = adView.AD_LOAD_FAILED;
	        adView.didFailedToLoadAd("No ad in inventory");
        }
    }

    @Override
    public void onAdLoaded() {
    	// Banners are expected to deliver a view, so the view-less load callback is treated as a
    	// failure.
    	if(adView.mediationAdapter != null) {
    		adView.mediationAdapter.destroyView();
    	}
        adView.adState = adView.AD_LOAD_FAILED;
        adView.didFailedToLoadAd("No ad in inventory");
    }

    @Override
    public void onAdLoaded(View child) {
        adView.isNoFill = false;

        // The refresh cycle restarts on each successful load and is enabled only if refresh is on
        // and the server rate is positive; for example, a rate of 0 starts the handler with
        // refresh disabled.
        if(adView.mRefreshHandler != null) {
        	if(adView.refreshEnabled && adView.getAdSettings().getRefreshRate() > 0) {
        		adView.mRefreshHandler.setRefreshEnabled(true);
				adView.setRefreshRate(adView.getAdSettings().getRefreshRate());
        	} else {
        		adView.mRefreshHandler.setRefreshEnabled(false);
        	}
        	adView.mRefreshHandler.start();
        }
        
        // Clearing the passback data stops a later failure from falling back to this already used
        // URL.
        if(adView.passbackInfo != null && adView.passbackInfo.url != null) {
        	adView.passbackInfo.url = null;
        	adView.passbackInfo.params = null;
        	adView.passbackInfo.headers = null;
        }
        
        // CHECKSTYLE:OFF
        // Flurry and Inmobi banners deliver no view here.
        if(child == null) {
            // A null view is handled only for these partner keys; for any other key nothing
            // further happens.
            if (adKey != null && (adKey.indexOf("FlurryBanner") != -1 || adKey.indexOf("InmobiBanner") != -1)) {
                if(adView.showOnLoad) {
                    adView.setCacheState(true);
                    adView.prepareForDisplay();
                    adView.willPresentAd();
                    adView.showAdPopup();
                } else {
                    adView.cachedMediationView = null;
                    adView.adState = adView.AD_CACHE_MEDIATION;
                    if(adView.adListener != null) {
                        adView.setAdCached(true);
                        adView.adListener.adViewDidCacheAd(adView);
                    }
                    if(adView.pendingShow) {
                    	adView.setPendingShow(false);
                        adView.showAd();
                    }
                }
            }
        } else {
            if(adView.showOnLoad) {
                // CHECKSTYLE:ON
                adView.setCacheState(true);
                adView.prepareForDisplay();
                adView.willPresentAd();

                // Old children are removed before the new partner view is added, so only one
                // banner is in the view.
                adView.removeAllViews();

                adView.showAdPopup();
                adView.addView(child);
            } else {
                // CHECKSTYLE:OFF
                adView.cachedMediationView = child;
                // The cached view is kept for showAd, and a show requested while loading
                // (pendingShow) is served right away.
                adView.adState = adView.AD_CACHE_MEDIATION;
                if(adView.adListener != null) {
                    adView.setAdCached(true);
                    adView.adListener.adViewDidCacheAd(adView);
                }

                if(adView.pendingShow) {
                	adView.setPendingShow(false);
                    adView.showAd();
                }
            }
        }
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onLeaveApplication() {
        adView.willLeaveApp();
    }

    /**
	 * Forwards the video playback state of the partner ad.
	 */
	@Override
	public void onVideoView(boolean isMute, int duration, int mMediaPlayerTimeOffset) {
		adView.vmax_onVideoView(isMute, duration, mMediaPlayerTimeOffset);
	}
}
