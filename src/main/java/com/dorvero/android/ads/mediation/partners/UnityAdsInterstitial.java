/*
 * Adapts the Unity Ads SDK to the mediation layer's custom-ad contract for full-screen placements.
 * loadAd reads the game and placement ids and extras, commits mediation metadata, initializes the
 * SDK with this object as its listener, and starts a once-a-second readiness poll on a scheduler.
 * The load outcome is reported once, guarded by readyHandled. Either onUnityAdsReady reports
 * loaded or failed, or the poll times out and reports through onUnityAdsError. Listener callbacks
 * are posted to the UI thread of the context Activity, and none is sent when the context is not an
 * Activity. showAd needs an earlier load that supplied an "adview" extra.
 */
package com.dorvero.android.ads.mediation.partners;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.util.Constants;

import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UnityAdsInterstitial extends VmaxCustomAd implements IUnityAdsListener {

    /**
     * Created in the constructor and bound to that thread's Looper, so the timeout report runs
     * there rather than on a scheduler thread.
     */
    Handler handler;
    private Map<String, Object> extras;
    private Map<String, Object> adParams;
    /**
     * True once the load outcome has been reported. Each loadAd resets it so a new load can report
     * again.
     */
    private boolean readyHandled;
    private VmaxAdView adView;
    private Context context;
    private String gameId;
    String placementId;
    private final String tag = "vmax";
    private final boolean enabled = true;
    VmaxCustomAdListener listener;
    /**
     * Stops the readiness poll from being scheduled twice. Only onInvalidate clears it.
     */
    private boolean checkScheduled;
    /**
     * Counts failed readiness polls. loadAd does not reset it.
     */
    int checkCount = 0;
    /**
     * Number of failed polls allowed. With the default 20, the poll at 1 s is the first, and the
     * 21st failure (at about 21 s) makes checkCount 21, which is greater than 20, so the timeout
     * fires.
     */
    int timeOut = 20;
    /**
     * Holds the single fixed-rate readiness task. shutdownNow is terminal, so once any path shuts
     * it down, this instance can never schedule the poll again.
     */
    ScheduledThreadPoolExecutor scheduler;
    private boolean testMode = false;
    /**
     * Used when adParams has no non-null "placementid".
     */
    private String defaultPlacement = "video";



    public UnityAdsInterstitial() {
        // The constructor must run on a thread with a Looper, or new Handler() throws.
        scheduler = new ScheduledThreadPoolExecutor(10);
        handler = new Handler();
    }

    @Override
    public void loadAd(Context context, VmaxCustomAdListener listener, Map<String, Object> extras, Map<String, Object> adParams) {
        try {
            Log.i(tag, "loadAd Unity Ads verion: " + UnityAds.getVersion());
            if (UnityAds.isSupported()) {
                this.readyHandled = false;
                this.context = context;
                this.listener = listener;
                this.extras = extras;
                this.adParams = adParams;
                // hasGameId checks only that the key is present. A null gameid value, or a null
                // adParams, throws at this point; the outer catch handles it and reports failure.
                if (hasGameId(adParams)) {
                    gameId = adParams.get("gameid").toString();
                    if(adParams.containsKey("placementid") && adParams.get("placementid") != null){
                        placementId = adParams.get("placementid").toString();
                    } else {
                        placementId = defaultPlacement;
                    }
                    // When extras is null, timeOut, adView and testMode keep the values from an
                    // earlier call or their defaults.
                    if (extras != null) {
                        if (extras.containsKey("timeOut")) {
                            // The value must be an Integer. Any other type throws
                            // ClassCastException, and the outer catch turns that into
                            // onAdFailed(0).
                            timeOut = (Integer) extras.get("timeOut");
                            Log.i(tag, "UnityAds timeOut::  " + timeOut);
                        }
                        if (extras.containsKey("adview")) {
                            adView = (VmaxAdView) extras.get("adview");
                        }
                        // The presence of the "test" key alone turns on test mode; its value is
                        // ignored.
                        if (extras.containsKey("test")) {
                            testMode = true;
                        } else {
                            testMode = false;
                        }
                    }
                    // Mediation name and version are committed before initialize, so the SDK has
                    // them when it starts.
                    MediationMetaData metaData = new MediationMetaData(context);
                    metaData.setName("VMAX");
                    metaData.setVersion(Constants.LIBRARY_VERSION);
                    metaData.commit();
                    // A non-Activity context makes this cast throw. The catch block then finds no
                    // Activity and reports nothing.
                    UnityAds.initialize((Activity) context, gameId, this,testMode);
                    UnityAds.setListener(this);
                    // If the placement is already ready, the result is reported at once instead of
                    // waiting for a ready callback.
                    if (UnityAds.isReady(placementId)) {
                        Log.i(tag, "UnityAds.isReady is true");
                        onUnityAdsReady(gameId);
                    }
                    // Runs even after an immediate success. In that case onUnityAdsReady has
                    // already shut the scheduler down, so nothing is scheduled, but checkScheduled
                    // still becomes true.
                    scheduleReadyCheck();
                } else {
                    if (context != null && context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    Log.i(tag, "extras invalid onAdFailed");
                                    listener.onAdFailed(0);
                                }
                            }
                        });
                    }
                }
            } else {
                if (context != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                Log.i(tag, "Unity Ads not supported onAdFailed");
                                listener.onAdFailed(0);
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            Log.i(tag, "LoadAD Exception onAdFailed");
                            listener.onAdFailed(0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showAd() {
        try {
            Log.i(tag, "showAd Unity");
            // adView comes only from the "adview" extra. If it was never set, this throws and the
            // catch reports onAdFailed(0). A MutableContextWrapper is unwrapped so that the base
            // Activity is passed to UnityAds.show.
            if (adView.getContext() instanceof MutableContextWrapper) {
                UnityAds.show((Activity) ((MutableContextWrapper) adView.getContext()).getBaseContext(),placementId);
            } else {
                UnityAds.show((Activity) (adView.getContext()),placementId);
            }
        } catch (Exception e){
            e.printStackTrace();
            if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            Log.i(tag, "inside showAd failed");
                            listener.onAdFailed(0);
                        }
                    }
                });
            }
        }
    }

    private void scheduleReadyCheck() {
        try {
            Log.i(tag, " scheduleOnInterstitialLoaded:: ");
            Runnable adsLoadedChecker = new Runnable() {
                public void run() {
                    // On success the poll only stops. onAdLoaded is sent by onUnityAdsReady, not
                    // by this task.
                    if (UnityAds.isReady(placementId)) {
                        Log.d(tag, "Unity Ads successfully loaded.");
                        scheduler.shutdownNow();
                    } else {
                        Log.d(tag, "Unity ads not loaded yet.Trying to load...");
                        checkCount = checkCount + 1;
                        if(checkCount > timeOut){
                            Log.d(tag, "Unity ads fetching timeout failed.");
                            scheduler.shutdownNow();
                            // Posted to the handler so the readyHandled check runs on the
                            // handler's thread. It suppresses the timeout when onUnityAdsReady has
                            // already decided the outcome.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!readyHandled) {
                                        readyHandled = true;
                                        // INITIALIZE_FAILED serves as the error kind for a
                                        // timeout. onUnityAdsError only logs the kind and reports
                                        // onAdFailed(0).
                                        onUnityAdsError(UnityAds.UnityAdsError.INITIALIZE_FAILED,"Unity ads fetching timeout failed.");
                                    }
                                }
                            });
                        }
                    }
                }
            };
            // The flag is set even if the scheduler was already shut down, so later calls make no
            // further attempt until onInvalidate clears it.
            if (!checkScheduled) {
                if (!scheduler.isShutdown()) {
                    scheduler.scheduleAtFixedRate(adsLoadedChecker, 1, 1, TimeUnit.SECONDS);
                }
                checkScheduled = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, " scheduleOnInterstitialLoaded Exception:: " + e);
        }
    }

    @Override
    public void onInvalidate() {
        Log.i(tag, "Unity ADs onInvalidate");
        try {
            // Stops polling and clears the flag. The scheduler stays shut down, so a later
            // scheduleReadyCheck on this instance schedules nothing.
            if(scheduler!=null)
                scheduler.shutdownNow();
            checkScheduled = false;
        }catch (Exception e){}
    }

    /**
     * The parameter receives adParams. Only the presence of the key is tested, not its value.
     */
    private boolean hasGameId(Map<String, Object> extras) {
        if (extras.containsKey("gameid"))
            return true;
        else
            return false;
    }

    /**
     * The lifecycle hooks onPause, onResume and onDestroy do nothing for this adapter.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public void onUnityAdsReady(String s) {
        // The first call that names this placement, or that comes once it is ready, decides the
        // outcome. If this placement is not ready at that moment, failure is reported and later
        // ready callbacks are ignored.
        if (!readyHandled && (UnityAds.isReady(placementId) || placementId.equals(s))) {
            // Set before any reporting, so a later ready callback or the timeout task cannot
            // report a second outcome.
            readyHandled = true;
            try {
                Log.i(tag, "onUnityAdsReady");
                // Stopping the poll here keeps the timeout from firing after the outcome has been
                // decided.
                if (scheduler != null) {
                    scheduler.shutdownNow();
                }
                if (UnityAds.isReady(placementId)) {
                    if (context != null && context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAdLoaded();
                                }
                            }
                        });
                    }
                } else {
                    if (context != null && context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAdFailed(0);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        try {
            Log.i(tag, "Unity ADs onUnityAdsStart");
            if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            Log.i(tag, "onUnityAdsStart onAdShown");
                            listener.onAdShown();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        try {
            Log.i(tag, "Video Completed skipped : " + finishState.toString());
            // SKIPPED and ERROR count as incomplete. Every other finish state sets the static
            // VmaxAdView.isVideoComplete, which all ad views share, to true.
            if (finishState == UnityAds.FinishState.SKIPPED || finishState == UnityAds.FinishState.ERROR) {
                VmaxAdView.isVideoComplete = false;
                if (context != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onVideoView(false, 0, 0);
                            }
                        }
                    });
                }
            } else {
                VmaxAdView.isVideoComplete = true;
                if (context != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onVideoView(true, 0, 0);
                            }
                        }
                    });
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, "Unity ADs onUnityAdsFinish exception");
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        try {
            Log.i(tag, "onUnityAdsError: " + unityAdsError.toString());
            // Unlike the ready path, this does not check readyHandled, so every call reports
            // onAdFailed(0), whether it comes from the SDK or from the poll timeout.
            if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdFailed(0);
                        }
                    }
                });
            }
            // Also stops the readiness poll, so no timeout report can follow an SDK error.
            if (scheduler != null) {
                scheduler.shutdownNow();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
