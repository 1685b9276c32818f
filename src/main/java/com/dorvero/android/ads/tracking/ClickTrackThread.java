/*
 * Background thread that builds a click-tracking query from the tracker's input and ads domain and
 * URL-encodes it. It then fires the query as a tracking request to the ad server's u-clicks.php
 * endpoint with the device headers.
 */
package com.dorvero.android.ads.tracking;

import android.util.Log;

import com.dorvero.android.ads.common.UrlEncoder;
import com.dorvero.android.ads.util.Constants;
import com.dorvero.android.ads.util.NetworkUtils;

final class ClickTrackThread extends Thread{
	
	private ClickTracker host;
	private String primaryData;
	private String secondaryData;

	ClickTrackThread(ClickTracker vmaxClick, String input, String adsUpDomain) {
		this.host = vmaxClick;
		this.primaryData = input;
		this.secondaryData = adsUpDomain;
	}
	
	@Override
	public final void run(){
		String requestData= null;
        String url = null;
        requestData = UrlEncoder.encode(ClickTracker.buildQuery(primaryData, secondaryData), "UTF-8");
        url = Constants.adServer() + "/u-clicks.php" + "?";
        
		url = url + (UrlEncoder.encode(ClickTracker.buildQuery(primaryData, secondaryData), "UTF-8"));
	    // Only the part before '?' is logged, so the encoded query stays out of the log.
	    Log.d("vmax","fireClickTrackEvent with url = " + (url.split("\\?")[0]));
	    Log.d("vmax","fireClickTrackEvent with requestheader = " + NetworkUtils.buildHeaders(host.context));
	    
        // The encoded query is sent both in the URL and as the request data.
        HttpTaskFactory.TrackRequest vrequest = (new HttpTaskFactory()).new TrackRequest(1, url, requestData, null, null, NetworkUtils.buildHeaders(host.context), 20000, host.context);
        vrequest.execute();
	}

}
