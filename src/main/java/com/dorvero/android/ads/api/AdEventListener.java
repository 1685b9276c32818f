package com.dorvero.android.ads.api;

import android.view.View;

import com.dorvero.android.ads.mediation.partners.VmaxCustomAdListener;
import com.dorvero.android.ads.reward.RewardVideoDelegate;

//	Mediation partner callbacks, including rewarded video.
final class AdEventListener implements VmaxCustomAdListener {

	// Reference of client to notify
	private VmaxAdView adView;
	// Adkey of current mediation partner
	private String adKey;

	/**
	 * Constructor
	 * @param client	-	Reference to client
	 * @param key		-	Adkey of the partner
	 */
	AdEventListener(VmaxAdView client, String key) {
		adView = client;
		adKey = key;
	}

	/**
	 * Partner callback to indicate click.
	 */
	@Override
	public void onAdClicked() {
		if(adView.adListener != null) {
			adView.adListener.didInteractWithAd(adView);
		}
	}

	/**
	 * Partner callback to indicate collapse of ad.
	 */
	@Override
	public void onAdCollapsed() {
		adView.onAdCollapsedVmax();
	}

	/**
	 * Partner callback to indicate dismissal of ad.
	 */
	@Override
	public void onAdDismissed() {
		// Release the resources used by current ad view.
		if(adView.mediationAdapter != null) {
			adView.mediationAdapter.destroyView();
		}

		// Update lightbox status
		if(adView.showOnLoad) {
			adView.updateLightboxState();
		}

		adView.willDismissAd();
	}

	/**
	 * Partner callback to indicate expand of ad.
	 */
	@Override
	public void onAdExpand() {
		adView.onAdExpandVmax();
	}

	/**
	 * Partner callback to indicate failure of ad.
	 * @param errorCode - The error code indicating the reason for the error.
	 */
	@Override
	public void onAdFailed(int errorCode) {
		// Set before any branch, so the no-fill flag holds even when another partner or passback
		// is tried next.
		adView.isNoFill = true;
		// Try the next partner if one is available.
		if(adView.getAdSettings().getNextPartner() != null && !adView.partnerTimedOut) {
			// Release the resources used by current ad view.
			if(adView.mediationAdapter != null) {
				adView.mediationAdapter.destroyView();
			}

			// The adapter is cleared after destroyView() so the next partner starts without the
			// failed one attached.
			adView.setMediationAdapter(null);

			// Reinitialize the timer.
			adView.setPartnerTimer();

			// Make a request call for next sdk partner
			adView.requestNextPartner();
		} else if(adView.passbackInfo != null && adView.passbackInfo.url != null && !adView.passbackInfo.url.equals("")) {
			// Release the resources used by current ad view.
			if(adView.mediationAdapter != null) {
				adView.mediationAdapter.destroyView();
			}

			adView.setMediationAdapter(null);

			adView.loadInterstitial();
		} else {
			// Offer the no-fill popup for rewarded video.
			if(adView.shouldCacheAd(adKey) && adView.rewardVideo != null && adView.getAdSettings().getRewardConfig() != null) {
				boolean wantToShow = adView.rewardVideo.getDelegate().handleNoFillPopup(RewardVideoDelegate.noFillMessage, RewardVideoDelegate.noFillTitle);
				if(wantToShow && adView.showOnLoad) {
					adView.showNoFillPopup();
				}
			}

			//Ad Failure
			// Release the resources used by current ad view.
			if(adView.mediationAdapter != null) {
				adView.mediationAdapter.destroyView();
			}

			// update lightbox state.
			if(adView.showOnLoad) {
				adView.updateLightboxState();
			}

			// The cache state is marked before adState and the failure callback, so listeners see
			// it already updated.
			adView.setCacheState(true);
			adView.adState = adView.AD_LOAD_FAILED;
			adView.didFailedToLoadAd("No ad in inventory");
		}
	}

	/**
	 * Partner callback to indicate that ad loaded.
	 */
	@Override
	public void onAdLoaded() {
		adView.isNoFill = false;

		// The timer is cancelled only while it is still running; once it has timed out there is
		// nothing to cancel.
		if(!adView.partnerTimedOut) {
			adView.cancelPartnerTimer();
		}

		if(adView.passbackInfo != null && adView.passbackInfo.url != null) {
			// Clear the passback data so that the next request doesn't reuse it.
			adView.passbackInfo.url = null;
			adView.passbackInfo.params = null;
			adView.passbackInfo.headers = null;	
		}

		// Check for the reward video caching.
		if(adView.shouldCacheAd(adKey) && adView.getAdSettings().getRewardConfig() != null) {
			adView.setVideoCached(true);

			if(adView.showOnLoad) {
				boolean wantToShow = adView.rewardVideo != null && adView.rewardVideo.getDelegate().handleShowPrePopup(RewardVideoDelegate.preMessage, RewardVideoDelegate.preTitle);
				if(wantToShow) {
					adView.showPrePopup();
				} else {
					adView.prepareRewardVideo();
					adView.willPresentAd();
					adView.presentMediationAd();
				}
			} else {
				adView.notifyAdCached();
			}
		} else if(adView.showOnLoad) {
			adView.willPresentAd();

			adView.presentMediationAd();
		} else {
			adView.notifyAdCached();
		}
	}

	/**
	 * Partner callback to indicate that ad loaded.
	 * @param child - The child view indicating the partner view.
	 */
	@Override
	public void onAdLoaded(View child) {
		// A view is not expected here, so this is treated as a failure.
		if(adView.mediationAdapter != null) {
			adView.mediationAdapter.destroyView();
		}

		if(adView.showOnLoad) {
			adView.updateLightboxState();
		}

		adView.adState = adView.AD_LOAD_FAILED;
		adView.didFailedToLoadAd("No ad in inventory");
	}

	/**
	 * Partner callback to indicate the showing of ad.
	 */
	@Override
	public void onAdShown() {
	}

	/**
	 * Partner callback to indicate the leaving of application.
	 */
	@Override
	public void onLeaveApplication() {
		adView.willLeaveApp();
	}

	/**
	 * Partner callback to indicate video status.
	 * @param isMute - Whether the video is muted.
	 * @param duration - Current video duration.
	 * @param mMediaPlayerTimeOffset - current time of media player.
	 */
	@Override
	public void onVideoView(boolean isMute, int duration, int mMediaPlayerTimeOffset) {
		adView.vmax_onVideoView(isMute, duration, mMediaPlayerTimeOffset);
	}

}
