/*
 * Adapts an InMobi interstitial to the mediation layer's VmaxCustomAd contract for rewarded video.
 * loadAd reads the account and placement ids and optional targeting values from the maps. It
 * initialises the InMobi SDK once per process through a shared flag, then builds and loads the
 * interstitial with this object as its listener. InMobi reports results through the
 * InterstitialAdListener2 callbacks, which forward them to the stored VmaxCustomAdListener. showAd
 * has an effect only after a successful load, and the reward callback pays rewardAmount through
 * the RewardVideo and its delegate.
 */
package com.dorvero.android.ads.mediation.partners;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.util.Constants;

import java.util.HashMap;
import java.util.Map;

public class InmobiRewardedVideo extends VmaxCustomAd implements InMobiInterstitial.InterstitialAdListener2 {
	private InMobiInterstitial interstitial;
	VmaxCustomAdListener listener;
	private Context context;
	/**
	 * Gates only part of the logging; several callback and lifecycle logs below are written
	 * regardless of this flag.
	 */
	public boolean LOGS_ENABLED = true;
	private VmaxAdView adView;
	private RewardVideo rewardVideo;
	private RewardVideoDelegate rewardDelegate;
	/**
	 * Amount paid when the reward action completes; stays 0 unless the additional map carries a
	 * Long under rewardAmount.
	 */
	private long rewardAmount = 0;

	@Override
	public void loadAd(Context context, VmaxCustomAdListener listener, Map<String, Object> parametersAdditional, Map<String, Object> parametersNetwork) {
		this.context = context;

		if (LOGS_ENABLED) {
			Log.d("vmax", "Inmobi RewardedVideo");

			Log.d("vmax", "Inmobi version:  " + InMobiSdk.getVersion());
		}
		try {
			this.listener = listener;
			// Both accountid and placementid must be present as keys; otherwise the load fails at
			// once with code 0 and no SDK call is made.
			if (hasRequiredParams(parametersNetwork)) {

				String inmobiplacementId = parametersNetwork.get("placementid").toString();
				String inmobiaccountId = parametersNetwork.get("accountid").toString();

				if (LOGS_ENABLED) {
					Log.d("vmax", "InmobiRewardedVideo placementid " + inmobiplacementId);
					Log.d("vmax", "InmobiRewardedVideo accountid " + inmobiaccountId);
				}
				// Constants.isInmobiSDKInitialised is shared beyond this class, so the SDK is
				// initialised with the account id of the first load only, and later loads reuse
				// that initialisation whatever account id they carry.
				if (!Constants.isInmobiSDKInitialised) {
					// Casting context to Activity throws for a non-Activity context, and the outer
					// catch then reports onAdFailed(0).
					InMobiSdk.init((Activity) context, inmobiaccountId);
					Constants.isInmobiSDKInitialised = true;
					Log.i("vmax", "InmobiRewardedVideo initialised");
				}

				if (parametersAdditional != null) {

					if (parametersAdditional.containsKey("adview")) {
						adView = (VmaxAdView) parametersAdditional.get("adview");
					}

					if (parametersAdditional.containsKey("rewardVideoAd")) {
						rewardVideo = (RewardVideo) parametersAdditional.get("rewardVideoAd");
					}
					// The delegate is taken from the RewardVideo, so reward completion can notify
					// both the wallet and the delegate.
					if (rewardVideo != null) {
						rewardDelegate = rewardVideo.getDelegate();
					}

					if (parametersAdditional.containsKey("rewardAmount")) {
						// The value must be a Long; an Integer such as 5 raises
						// ClassCastException, and the outer catch fails the load.
						rewardAmount = (Long) parametersAdditional.get("rewardAmount");
					}
					if (parametersAdditional.containsKey("location")) {
						if (LOGS_ENABLED)
							Log.i("vmax", "location : " + (Location) parametersAdditional.get("location"));
						InMobiSdk.setLocation((Location) parametersAdditional.get("location"));
					}
					if (parametersAdditional.containsKey("gender")) {
						if (LOGS_ENABLED)
							Log.i("vmax", "Gender : " + parametersAdditional.get("gender").toString());
						// Matching ignores case; only male, female and unknown lead to a setGender
						// call, and any other value leaves the gender unchanged.
						if (parametersAdditional.get("gender").toString().equalsIgnoreCase("male"))
							InMobiSdk.setGender(InMobiSdk.Gender.MALE);
						else if (parametersAdditional.get("gender").toString().equalsIgnoreCase("female"))
							InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
						else if (parametersAdditional.get("gender").toString().equalsIgnoreCase("unknown"))
							InMobiSdk.setGender(InMobiSdk.Gender.valueOf(parametersAdditional.get("gender").toString()));
					}
					if (parametersAdditional.containsKey("age")) {
						if (LOGS_ENABLED)
							Log.i("vmax", "age : " + parametersAdditional.get("age").toString());
						// A non-numeric age such as "twenty" throws NumberFormatException, which
						// fails the whole load through the outer catch.
						InMobiSdk.setAge(Integer.parseInt(parametersAdditional.get("age").toString()));
					}
					if (parametersAdditional.containsKey("language")) {
						if (LOGS_ENABLED)
							Log.i("vmax", "language : " + parametersAdditional.get("language").toString());
						InMobiSdk.setLanguage(parametersAdditional.get("language").toString());
					}
					if (parametersAdditional.containsKey("keyword")) {
						if (LOGS_ENABLED)
							Log.i("vmax", "keyword : " + (String) parametersAdditional.get("keyword"));
						InMobiSdk.setInterests((String) parametersAdditional.get("keyword"));
					}
				}
				try {
					// These extras tag each request with the mediator name and the library
					// version.
					Map trackingParams = new HashMap();

					trackingParams.put("tp", "c_vmax");

					Log.d("vmax", "Inmobi tp " + (String) trackingParams.get("tp"));

					trackingParams.put("tp-ver", Constants.LIBRARY_VERSION);
					Log.d("vmax", "Inmobi tp-ver " + (String) trackingParams.get("tp-ver"));

					// The placement id is parsed as a long; a value such as "abc" lands in the
					// catch below, which reports onAdFailed(0).
					interstitial = new InMobiInterstitial((Activity) context, Long.parseLong(inmobiplacementId), this);
					interstitial.setExtras(trackingParams);
					// Loading the ad
					interstitial.load();
				} catch (Exception e) {
					Log.i("vmax", "Placement id is not properly configured");
					listener.onAdFailed(0);
				}

			} else {
				if (this.listener != null)
					this.listener.onAdFailed(0);
			}
		} catch (Exception e) {
			if (this.listener != null)
				this.listener.onAdFailed(0);
			e.printStackTrace();
		}
	}

	public void onPause() {
	}

	@Override
	public void showAd() {
		try {
			// Nothing is shown and no callback fires unless the interstitial exists and reports
			// ready, so calling showAd before onAdLoaded or after onInvalidate does nothing.
			if (interstitial != null && interstitial.isReady()) {
				if (LOGS_ENABLED)
					Log.i("vmax", "InmobiRewardedVideo showing InmobiRewardedVideo ad ");
				interstitial.show();

			}
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null)
				listener.onAdFailed(0);
		}
	}

	public void onResume() {

	}

	@Override
	public void onInvalidate() {
		try {
			Log.i("vmax", "InmobiRewardedVideo onInvalidate InmobiRewardedVideo");
			// Dropping the reference turns later showAd calls into no-ops, while the listener and
			// reward fields are kept.
			interstitial = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDestroy() {

	}

	@Override
	public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> map) {
		try {
			if (LOGS_ENABLED)
				Log.i("vmax", "InmobiRewardedVideo onAdRewardActionCompleted");
			// Sets the static completion flag on VmaxAdView before any payout takes place.
			VmaxAdView.isVideoComplete = true;
			if (rewardVideo != null) {
				Log.d("vmax", "InmobiRewardedVideo onAdRewardActionCompleted reward: " + rewardAmount);
				// Credits the wallet first; the delegate below receives the same amount.
				rewardVideo.getWalletElement().awardVirtualCurrency(rewardAmount);
			}
			if (rewardDelegate != null) {
				Log.d("vmax", "InmobiRewardedVideo onAdRewardActionCompleted delegate: ");
				if (adView != null) {
					adView.hitConverionURLRequest();
				}
				rewardDelegate.onRewardVideoCompleted(rewardAmount);
			}

			// onVideoView is posted to the Activity's UI thread; with a non-Activity context it is
			// not called at all.
			if (context != null && context instanceof Activity)
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (listener != null)
							listener.onVideoView(true, 0, 0);

					}
				});
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("vmax", "InmobiRewardedVideo onAdRewardActionCompleted exception");

		}
	}

	@Override
	public void onAdDisplayFailed(InMobiInterstitial arg0) {
		Log.i("vmax", "InmobiRewardedVideo onAdDisplayFailed");
		if (listener != null)
			listener.onAdFailed(0);
	}

	@Override
	public void onAdWillDisplay(InMobiInterstitial arg0) {
		Log.i("vmax", "InmobiRewardedVideo onAdWillDisplay");
	}

	@Override
	public void onAdReceived(InMobiInterstitial arg0) {
		Log.i("vmax", "InmobiRewardedVideo onAdReceived");
	}

	@Override
	public void onAdDisplayed(InMobiInterstitial arg0) {
		Log.i("vmax", "InmobiRewardedVideo onAdDisplayed");

		if (listener != null)
			listener.onAdShown();
	}

	@Override
	public void onAdDismissed(InMobiInterstitial arg0) {
		Log.i("vmax", "InmobiRewardedVideo onAdDismissed");
		if (listener != null)
			listener.onAdDismissed();
	}

	@Override
	public void onAdInteraction(InMobiInterstitial arg0, Map<Object, Object> arg1) {
		Log.i("vmax", "InmobiRewardedVideo onAdInteraction");

		if (listener != null)
			listener.onAdClicked();
	}

	@Override
	public void onAdLoadSucceeded(InMobiInterstitial ad) {
		// Load success is forwarded only if the ad reports ready; otherwise this callback sends
		// nothing to the listener.
		if (ad.isReady()) {
			Log.i("vmax", "InmobiRewardedVideo loaded");
			if (listener != null)
				listener.onAdLoaded();
		}
	}

	@Override
	public void onAdLoadFailed(InMobiInterstitial arg0, InMobiAdRequestStatus arg1) {
		try {

			// When a status is given, the enum ordinal of its status code becomes the failure
			// code; a null status falls back to 0.
			if (listener != null && arg1 != null) {
				Log.i("vmax", "InmobiRewardedVideo onAdLoadFailed :" + arg1.getMessage());
				listener.onAdFailed(arg1.getStatusCode().ordinal());

			} else {
				Log.i("vmax", "InmobiRewardedVideo onAdLoadFailed :No Ad in inventory");
				if (listener != null)
					listener.onAdFailed(0);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onUserLeftApplication(InMobiInterstitial arg0) {
		Log.i("vmax", "InmobiRewardedVideo onUserLeftApplication");
		if (listener != null)
			listener.onLeaveApplication();

	}

	/**
	 * Receives the network map from loadAd; only key presence is checked, so a null value passes
	 * here and fails later at toString.
	 */
	private boolean hasRequiredParams(Map<String, Object> parametersAdditional) {

		return parametersAdditional.containsKey("accountid") && parametersAdditional.containsKey("placementid");

	}

}
