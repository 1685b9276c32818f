/*
 * Adapts the InMobi interstitial SDK to the VmaxCustomAd contract. loadAd reads account and
 * placement ids from serId, initialises the SDK once through a shared flag in Constants, applies
 * optional targeting from localExtras, and starts a load with this object as the SDK listener. The
 * SDK then calls the listener methods below, which turn load, display, click, dismiss and failure
 * events into VmaxCustomAdListener calls. showAd displays only after the SDK reports the ad ready,
 * and onInvalidate drops the interstitial reference. The context must be an Activity, because both
 * the init call and the constructor cast it.
 */
package com.dorvero.android.ads.mediation.partners;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.dorvero.android.ads.util.Constants;

import java.util.HashMap;
import java.util.Map;

public class InmobiInterstitial extends VmaxCustomAd implements InMobiInterstitial.InterstitialAdListener2 {
    /**
     * Gates only some of the logging; several Log calls below run whatever its value.
     */
    public boolean LOGS_ENABLED = true;

    /**
     * Set in loadAd and read by every SDK callback; the null checks keep callbacks silent if
     * loadAd never stored one.
     */
    private VmaxCustomAdListener listener;

    private InMobiInterstitial interstitial;

    @Override
    public void loadAd(Context context, VmaxCustomAdListener listner, Map<String, Object> localExtras, Map<String, Object> serId) {
        if (LOGS_ENABLED) {
            Log.d("vmax", "Inmobi Interstitial");
            Log.d("vmax", "Inmobi version:  " + InMobiSdk.getVersion());
        }
        try {
            // Stored before the key check so that every failure path below, including a null serId
            // raising an exception in hasRequiredKeys, can report onAdFailed(0).
            this.listener = listner;
            if (hasRequiredKeys(serId)) {
                String placementid = serId.get("placementid").toString();
                String accountid = serId.get("accountid").toString();
                if (LOGS_ENABLED) {
                    Log.d("vmax", "Inside Inmobi placementid " + placementid);
                    Log.d("vmax", "Inside Inmobi accountid " + accountid);
                }
                // The flag is set only after init returns, so if init throws, the flag stays false
                // and the next load tries again.
                if (!Constants.isInmobiSDKInitialised) {
                    // A non-Activity context throws ClassCastException here, which the outer catch
                    // turns into onAdFailed(0).
                    InMobiSdk.init((Activity) context, accountid);
                    Constants.isInmobiSDKInitialised = true;
                    Log.i("vmax", "inmobi initialised");
                }
                if (localExtras != null) {
                    if (localExtras.containsKey("location")) {
                        if (LOGS_ENABLED)
                            Log.i("vmax", "location : " + (Location) localExtras.get("location"));
                        InMobiSdk.setLocation((Location) localExtras.get("location"));
                    }
                    if (localExtras.containsKey("gender")) {
                        if (LOGS_ENABLED)
                            Log.i("vmax", "Gender : " + localExtras.get("gender").toString());
                        // "male" and "female" match case-insensitively. "unknown" is passed to
                        // Gender.valueOf as given. Any other value leaves gender unset.
                        if (localExtras.get("gender").toString().equalsIgnoreCase("male")) {
                            InMobiSdk.setGender(InMobiSdk.Gender.MALE);
                        } else if (localExtras.get("gender").toString().equalsIgnoreCase("female")) {
                            InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
                        } else if (localExtras.get("gender").toString().equalsIgnoreCase("unknown")) {
                            InMobiSdk.setGender(
                                    InMobiSdk.Gender.valueOf(localExtras.get("gender").toString()));
                        }
                    }
                    if (localExtras.containsKey("age")) {
                        if (LOGS_ENABLED)
                            Log.i("vmax", "age : " + localExtras.get("age").toString());
                        // The age must parse as an int, so "25" sets 25. Text such as "abc" throws
                        // NumberFormatException, which the outer catch reports as onAdFailed(0),
                        // and no load is made.
                        InMobiSdk.setAge(Integer.parseInt(localExtras.get("age").toString()));
                    }
                    if (localExtras.containsKey("language")) {
                        if (LOGS_ENABLED)
                            Log.i("vmax", "language : " + localExtras.get("language").toString());
                        InMobiSdk.setLanguage(localExtras.get("language").toString());
                    }
                    if (localExtras.containsKey("keyword")) {
                        if (LOGS_ENABLED)
                            Log.i("vmax", "keyword : " + (String)localExtras.get("keyword"));
                        InMobiSdk.setInterests((String)localExtras.get("keyword"));
                    }
                }
                try {
                    // These extras tag the request with the "c_vmax" marker and this library's
                    // version.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("tp", "c_vmax");
                    Log.d("vmax", "Inmobi tp " + map.get("tp"));
                    map.put("tp-ver", Constants.LIBRARY_VERSION);
                    Log.d("vmax", "Inmobi tp-ver " + map.get("tp-ver"));
                    // The placement id must be numeric for Long.parseLong. Otherwise the inner
                    // catch reports onAdFailed(0) before any request is made.
                    interstitial = new InMobiInterstitial(((Activity) context),
                            Long.parseLong(placementid), this);
                    interstitial.setExtras(map);
                    interstitial.load();
                } catch (Exception e) {
                    Log.i("vmax", "Placement id is not properly configured");
                    listener.onAdFailed(0);
                }
            } else {
                if (listener != null)
                    listener.onAdFailed(0);
            }
        } catch (Exception e) {
            if (listener != null)
                listener.onAdFailed(0);
            e.printStackTrace();
        }

    }

    @Override
    public void showAd() {
        try {
            // If no ad is ready, nothing is shown and no listener callback fires, so the caller
            // gets no signal.
            if (interstitial != null && interstitial.isReady()) {
                if (LOGS_ENABLED)
                    Log.i("vmax", "Inmobi Interstitial showing ad ");
                interstitial.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onAdFailed(0);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public void onInvalidate() {
        try {
            Log.i("vmax", "Inmobi Interstitial onInvalidate");
            // After this, showAd does nothing until a new loadAd creates another interstitial.
            interstitial = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> rewards) {

    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial interstitial) {
        Log.i("vmax", "Inmobi Interstitial onAdDisplayFailed");
        if (listener != null)
            listener.onAdFailed(0);
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial interstitial) {
        Log.i("vmax", "Inmobi Interstitial onAdWillDisplay");
    }

    @Override
    public void onAdReceived(InMobiInterstitial arg0) {
        Log.i("vmax", "Inmobi Interstitial onAdReceived");
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial arg0) {
        Log.i("vmax", "Inmobi Interstitial onAdDisplayed");
        if (listener != null)
            listener.onAdShown();
    }

    @Override
    public void onAdDismissed(InMobiInterstitial arg0) {
        Log.i("vmax", "Inmobi Interstitial onAdDismissed");
        if (listener != null)
            listener.onAdDismissed();
    }

    @Override
    public void onAdInteraction(InMobiInterstitial arg0, Map<Object, Object> arg1) {
        Log.i("vmax", "Inmobi Interstitial onAdInteraction");
        if (listener != null)
            listener.onAdClicked();
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial arg0) {
        // Success is forwarded only when the ad reports ready; otherwise the caller receives
        // neither loaded nor failed.
        if (arg0.isReady()) {
            Log.i("vmax", "Inmobi Interstitial loaded");
            if (listener != null)
                listener.onAdLoaded();
        }

    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial arg0,
                               InMobiAdRequestStatus arg1) {
        try {
            // The code passed on is the ordinal of the SDK status enum, so its value follows that
            // enum's declaration order. A missing status falls back to 0.
            if (listener != null && arg1 != null) {
                Log.i("vmax", "Inmobi Interstitial onAdLoadFailed :" + arg1.getMessage());
                listener.onAdFailed(arg1.getStatusCode().ordinal());
            } else {
                Log.i("vmax", "Inmobi Interstitial onAdLoadFailed :No Ad in inventory");
                if (listener != null)
                    listener.onAdFailed(0);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial arg0) {
        if (listener != null) {
            Log.i("vmax", "Inmobi Interstitial onUserLeftApplication");
            listener.onLeaveApplication();
        }
    }

    /**
     * Checks only that both keys are present; a null value under a key makes toString throw in
     * loadAd, and the outer catch turns that into onAdFailed(0).
     */
    private boolean hasRequiredKeys(Map<String, Object> serIdss) {
        return (serIdss.containsKey("accountid") && serIdss.containsKey("placementid"));
    }
}
