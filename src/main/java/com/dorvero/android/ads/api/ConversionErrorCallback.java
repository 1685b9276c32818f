/*
 * When the rewarded-video conversion request fails, stores the trimmed conversion URL and its
 * request data as JSON in the pending_conversion shared preferences. The entry is keyed by the ad
 * spot id, so the pending conversion outlives the failed request.
 */
package com.dorvero.android.ads.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.dorvero.android.ads.tracking.HttpTaskFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
* Error handler for the rewarded video conversion URL request.
* The conversion URL and its request data are stored in shared preferences.
*/
final class ConversionErrorCallback implements HttpTaskFactory.ErrorHandler {

    private VmaxAdView adView;
    private String requestData;
    
    ConversionErrorCallback(VmaxAdView parent, String data) {
        adView = parent;
        requestData = data;
    }
    
	@Override
	public void onError(Object result) {
		Log.d("vmax", "Error in request for rewarded video conversion URL");

		JSONObject conversionCacheJson = new JSONObject(); 
		// If a JSON put fails, whatever fields were already added are still persisted below.
		try {
			conversionCacheJson.put("conversionURL", adView.conversionUrl.trim());
			conversionCacheJson.put("requestData", requestData);
		} catch (JSONException e2) {
			Log.d("vmax", "Eception while creating json objetct for conversion URL data");
			e2.printStackTrace();
		}
		
        SharedPreferences pendingConstant;
        SharedPreferences.Editor prefsPrivateEditor;
		try {
			// API 11 and above open the preferences with MODE_MULTI_PROCESS so other processes see
			// the write; older versions use MODE_PRIVATE.
			if (Build.VERSION.SDK_INT >= 11) {
			    pendingConstant = adView.sContext.getSharedPreferences("pending_conversion", Context.MODE_MULTI_PROCESS);
			    prefsPrivateEditor = pendingConstant.edit();
			} else {
			    pendingConstant = adView.sContext.getSharedPreferences("pending_conversion", Context.MODE_PRIVATE);
			    prefsPrivateEditor = pendingConstant.edit();
			}
	        // Each ad spot holds one entry, so a later failure for the same spot overwrites the
	        // earlier one; commit writes synchronously.
	        prefsPrivateEditor.putString(adView.adSpotId, conversionCacheJson.toString());		
	        prefsPrivateEditor.commit(); 
		} catch (Exception e) {
			Log.d("vmax", "Eception while persisting conversion URL data");
			e.printStackTrace();
		}

	}

}
