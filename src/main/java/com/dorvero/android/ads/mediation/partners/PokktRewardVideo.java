/*
 * Adapts the Pokkt video SDK to the VmaxCustomAd contract for rewarded video. loadAd stores the
 * app id and security key, then setupPokkt builds the SDK configs and registers this object as
 * Pokkt's delegate. The first load initialises the SDK and onPokktInitialised caches an ad, while
 * later loads cache directly. onAdCachingCompleted reports the load; showAd only asks for
 * availability, and onAdAvailabilityStatus does the actual show. The static initialised flag is
 * shared by every instance and gates caching, load reporting and showing.
 */
package com.dorvero.android.ads.mediation.partners;

import android.content.Context;
import android.util.Log;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.PokktManager;
import com.app.pokktsdk.delegates.AdCampaignDelegate;
import com.app.pokktsdk.enums.PokktIntegrationType;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;

import java.util.Map;

public class PokktRewardVideo extends VmaxCustomAd implements AdCampaignDelegate {

    String app_uid = null;
    String security_key = null;
    private VmaxCustomAdListener listener;
    private AdConfig adconfig;
    private PokktConfig pokktconfig;
    private Context context;
    private boolean adAvailable;
    /**
     * Off by default; only the log calls guarded by this flag are silenced, and the others always
     * run.
     */
    public boolean LOGS_ENABLED = false;
    private VmaxAdView adView;
    private RewardVideo rewardVideo;
    private RewardVideoDelegate rewardDelegate;
    private long rewardAmount = 0;
    /**
     * Written only in onPokktInitialised and shared by all instances, so the SDK is initialised
     * once per process unless Pokkt reports a failure.
     */
    static boolean initialised;

    @Override
    public void loadAd(Context context, VmaxCustomAdListener listener, Map<String, Object> parametersNetwork, Map<String, Object> parametersAdditional) {
        try {
            this.context = context;
            PokktManager.setDebug(context, true);
            if (LOGS_ENABLED)
                Log.i("vmax", "POKKT loadAd ");
            pokktconfig = new PokktConfig();
            this.listener = listener;
            // A missing appid or securitykey fails the load at once with code 0, before any SDK
            // call.
            if (hasRequiredParams(parametersAdditional)) {
                app_uid = parametersAdditional.get("appid").toString();
                security_key = parametersAdditional.get("securitykey").toString();

                if (LOGS_ENABLED) {
                    Log.i("vmax", "POKKT APP_ID: " + app_uid);
                    Log.i("vmax", "POKKT Security_Key received");
                }
                // setupPokkt runs before the optional values below are read; those values are only
                // used later, when onAdCompleted fires.
                setupPokkt();

                if (parametersNetwork != null) {

                    if (parametersNetwork.containsKey("test")) {
                        // Debug mode for test requests
                        PokktManager.setDebug(context, true);
                    }

                    if (parametersNetwork.containsKey("adview")) {
                        adView = (VmaxAdView) parametersNetwork.get("adview");
                    }

                    //reward video
                    if (parametersNetwork.containsKey("rewardVideoAd")) {
                        rewardVideo = (RewardVideo) parametersNetwork.get("rewardVideoAd");
                    }
                    if (rewardVideo != null) {
                        rewardDelegate = rewardVideo.getDelegate();
                    }

                    if (parametersNetwork.containsKey("rewardAmount")) {
                        // The value must be a Long; any other numeric type throws
                        // ClassCastException, and the catch fails the load.
                        rewardAmount = (Long) parametersNetwork.get("rewardAmount");
                    }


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
            if (LOGS_ENABLED)
                Log.i("vmax", "POKKT showAd ");
            // Until initialisation succeeds, showAd does nothing and reports nothing to the
            // listener.
            if (PokktRewardVideo.initialised)
                // The ad is shown from onAdAvailabilityStatus once Pokkt reports availability
                PokktManager.checkAdAvailability(context, adconfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
    }

    @Override
    public void onInvalidate() {
        try {

            // Unregisters this adapter as the delegate before ending the session; initialised
            // stays true, so the next load caches without initialising the SDK again.
            PokktManager.setAdDelegate(null);
            PokktManager.endSession();
            adconfig = null;
            pokktconfig = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
    }

    private boolean hasRequiredParams(Map<String, Object> parametersNetwork) {

        return parametersNetwork.containsKey("appid") && parametersNetwork.containsKey("securitykey");

    }

    private void setupPokkt() {
        try {
            // The config starts with the back button disabled, skip confirmation off and skipping
            // disallowed; this is the config cached on loads made after initialisation.
            adconfig = new AdConfig("", true);
            adconfig.setBackButtonDisabled(true);
            adconfig.setShouldSkipConfirm(false);
            adconfig.setShouldAllowSkip(false);
            pokktconfig.setApplicationId(app_uid);
            pokktconfig.setSecurityKey(security_key);
            pokktconfig.setIntegrationType(PokktIntegrationType.INTEGRATION_TYPE_VIDEO_ONLY);
            // Pokkt callbacks are delivered to this adapter
            PokktManager.setAdDelegate(this);
            // Initialise the SDK once; afterwards only cache a new ad
            if (!PokktRewardVideo.initialised)
                PokktManager.initPokkt(context, pokktconfig);
            else
                PokktManager.cacheAd(this.context, adconfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPokktInitialised(boolean arg0) {
        try {
            Log.i("vmax", "Pokkt onPokktInitialised: " + arg0);
            // A false result clears the shared flag, so the next load calls initPokkt again.
            PokktRewardVideo.initialised = arg0;
            if (PokktRewardVideo.initialised) {
                Log.i("vmax", "Pokkt onPokktInitialised");
                adconfig.setBackButtonDisabled(true);
                adconfig.setShouldSkipConfirm(false);
                // The first ad cached after initialisation allows skipping, unlike ads cached
                // directly from setupPokkt.
                adconfig.setShouldAllowSkip(true);
                PokktManager.cacheAd(this.context, adconfig);
            } else {
                Log.i("vmax", "Pokkt not initialized");
                if (listener != null)
                    listener.onAdFailed(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdCachingCompleted(AdConfig arg0, float arg1) {
        try {
            //If caching of ad has completed and ad can be shown
            if (LOGS_ENABLED)
                Log.i("vmax", "POKKT onAdCachingCompleted ");
            // Load success is reported only while the SDK counts as initialised.
            if (PokktRewardVideo.initialised && listener != null)
                listener.onAdLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdCachingFailed(AdConfig arg0, String arg1) {
        try {
            if (LOGS_ENABLED)
                Log.i("vmax", "POKKT onAdCachingFailed " + arg1);
            if (listener != null)
                listener.onAdFailed(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClosed(AdConfig arg0, boolean arg1) {
        try {
            Log.i("vmax", "POKKT onAdClosed ");
            if (listener != null)
                listener.onAdDismissed();


        } catch (Exception e) {
        }

    }

    @Override
    public void onAdCompleted(AdConfig arg0) {
        Log.i("vmax", "POKKT onAdCompleted ");
        // Completion sets the static flag, fires the conversion request and reports a full view,
        // then pays rewardAmount to the wallet and to the delegate.
        VmaxAdView.isVideoComplete = true;
        if (adView != null) {
            adView.hitConverionURLRequest();
        }
        if (listener != null)
            listener.onVideoView(true, 0, 0);
        if (rewardVideo != null)
            rewardVideo.getWalletElement().awardVirtualCurrency(rewardAmount);
        if (rewardDelegate != null) {
            Log.d("vmax", "pokkt delegate: ");

            rewardDelegate.onRewardVideoCompleted(rewardAmount);
        }

    }

    @Override
    public void onAdDisplayed(AdConfig arg0) {
        Log.i("vmax", "POKKT onAdDisplayed ");

        if (listener != null)
            listener.onAdShown();
    }

    @Override
    public void onAdGratified(AdConfig arg0, float arg1) {
        Log.i("vmax", "POKKT onAdGratified ");

    }

    @Override
    public void onAdSkipped(AdConfig arg0) {
        Log.i("vmax", "POKKT onAdSkipped ");
        // A skip clears the flag and reports an incomplete view; no reward is paid.
        VmaxAdView.isVideoComplete = false;
        if (listener != null)
            listener.onVideoView(false, 0, 0);
    }

    @Override
    public void onAdAvailabilityStatus(AdConfig arg0, boolean arg1) {
        try {
            Log.i("vmax", "POKKT onAdAvailabilityStatus :" + arg1);
            // Records the latest availability reported by Pokkt.
            adAvailable = arg1;
            if (arg1) {//Ad is available
                // Shows the ad with the config Pokkt passed back; if the SDK is not initialised,
                // or no ad is available, the listener receives onAdFailed(0) instead.
                if (initialised)
                    PokktManager.showAd(context, arg0);
                else {
                    if (LOGS_ENABLED)
                        Log.i("vmax", "pokkt SDK not ready");
                    listener.onAdFailed(0);
                }
            } else {//Ad is not available
                if (LOGS_ENABLED)
                    Log.i("vmax", "pokkt ad not available");
                listener.onAdFailed(0);
            }

        } catch (Exception e) {
        }

    }
}
