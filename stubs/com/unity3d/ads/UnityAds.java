// Stand-in for the Unity Ads SDK (an outside ad service): it loads, reports ready, shows and
// finishes on this device, with no network. Only the members the Unity adapter calls.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private static IUnityAdsListener listener;
    private static String gameId;

    private UnityAds() {
    }

    public static String getVersion() {
        return "2.0-standin";
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Ads of every placement are ready once initialised with a game id; an empty id fails.
     */
    public static void initialize(Activity activity, final String id, final IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || id.isEmpty()) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
                    return;
                }
                gameId = id;
                listener.onUnityAdsReady("video");
            }
        });
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady(String placementId) {
        return gameId != null;
    }

    /** Plays the placement's ad to its end. */
    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener current = listener;
        if (!isReady(placementId)) {
            current.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Not ready");
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                current.onUnityAdsStart(placementId);
                current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
