package com.dorvero.android.ads.api;

import android.util.Log;
import android.view.ViewGroup;

import com.dorvero.android.ads.nativeads.NativeAd;
import com.dorvero.android.ads.nativeads.NativeViewListener;

import org.json.JSONException;

//It is used as callback of parsing of the VAST and attaching native video view to client callback.
final class NativeViewAttachListener implements NativeViewListener {

	// Reference to the parse callback holder reference.
	private VastParseCallback vastCallback;

	/** 
	 * Constructor
	 * @param callback - Parse callback reference.
	 */
	NativeViewAttachListener(VastParseCallback callback) {
		vastCallback = callback;
	}

	/** 
	 * Indicate the failure to attach the native ad.
	 * @param errorMessage -The error message for the failure.
	 */
	@Override
	public void onAttachFailed(final String errorMessage) {
		Log.i("vmax", "Could not load VmaxNativeMediaView");
		// Fall back to the native ad without the media view unless it is already attached.
		if(!vastCallback.owner.adView.mediaViewAttached) {
			vastCallback.owner.adView.nativeMediaView = null;
			//return callback to client.
			vastCallback.owner.adView.nativeAd = new NativeAd(vastCallback.owner.adView.nativeJson, vastCallback.owner.adView.sContext);
			vastCallback.owner.adView.nativeAd.setAdListener(vastCallback.owner.adView.adListener);
			vastCallback.owner.adView.notifyNativeAdLoaded();
		}
	}

	/** 
	 * Indicate the success to attach the native ad and return the view.
	 * @param view -The view for the native.
	 */
	@Override
	public void onAttachSuccess(final ViewGroup view) {
		Log.i("vmax", "VmaxNativeMediaView loaded");
		try {
			// The media view is added only when both the JSON and the view exist.
			if(vastCallback.owner.adView.nativeJson != null && vastCallback.owner.adView.nativeMediaView != null) {
				vastCallback.owner.adView.nativeJson.put("mediaView", vastCallback.owner.adView.nativeMediaView);
				vastCallback.owner.adView.mediaViewAttached = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The load is reported even when the media view could not be added; the ad is then built
		// without it.
		vastCallback.owner.adView.nativeAd = new NativeAd(vastCallback.owner.adView.nativeJson, vastCallback.owner.adView.sContext);
		vastCallback.owner.adView.nativeAd.setAdListener(vastCallback.owner.adView.adListener);
		vastCallback.owner.adView.notifyNativeAdLoaded();
	}
}
