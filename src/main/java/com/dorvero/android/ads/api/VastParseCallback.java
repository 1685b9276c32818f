package com.dorvero.android.ads.api;

import android.text.TextUtils;
import android.util.Log;

import com.dorvero.android.ads.common.AdListener;
import com.dorvero.android.ads.common.vast.model.VastParseResult;
import com.dorvero.android.ads.nativeads.NativeAd;
import com.dorvero.android.ads.nativeads.VmaxNativeMediaView;

//It is used as callback of parsing of the VAST.
final class VastParseCallback implements AdListener.AdResponseCallback {

    // Reference of holder
    final VmaxAdView.AdOwner owner;

    /**
     * Constructor
     * @param adOwner - HOlder of the ad
     */
    VastParseCallback(VmaxAdView.AdOwner adOwner) {
        owner = adOwner;
    }

    /**
     * Callback of parsing of the response received in VAST format.
     *
     * @param result - The result of parsing.
     */
    @Override
    public void onResponse(Object result) {
        Log.i("vmax", "Native Vast video parsed : ");
        // Both a null result and a missing video URL take the fallback of a native ad without
        // media.
        if (result != null && ((VastParseResult) result).getVideoUrl(owner.adView.getContext()) != null) {
            // Initialized the media view.
            Log.d("vmax", "Native Vast video url: "
                    + ((VastParseResult) result).getVideoUrl(owner.adView.getContext()));
            // Reset before the media view is built, so a later attach failure can still fall back.
            owner.adView.mediaViewAttached = false;

            // A cached local file is preferred over the streamed URL.
            String videoPath = !TextUtils.isEmpty(owner.adView.cachedVideoPath) ? owner.adView.cachedVideoPath : ((VastParseResult) result).getVideoUrl(owner.adView.getContext());
            owner.adView.nativeMediaView = new VmaxNativeMediaView(owner.adView.sContext, videoPath, owner.adView, owner.adView.adSpotId, new NativeViewAttachListener(this));
        } else {
            Log.i("vmax", "Native Vast video could not be parsed : ");
            // Set the native to handling onAdFailure and Return Callback.
            owner.adView.nativeMediaView = null;
            // Without a video the client still gets a load callback, built from the plain native
            // JSON.
            owner.adView.nativeAd = new NativeAd(owner.adView.nativeJson, owner.adView.sContext);
            owner.adView.nativeAd.setAdListener(owner.adView.adListener);
            owner.adView.notifyNativeAdLoaded();
        }
    }
}
