/*
 * Background task that polls a VastVideoView, given with a CachedAd as its two parameters, and
 * fires the ad's VAST tracking URLs for firstQuartile, midpoint and thirdQuartile.
 */
package com.dorvero.android.ads.vast;

import android.util.Log;

import com.dorvero.android.ads.common.vast.model.CachedAd;
import com.dorvero.android.ads.tracking.EventTracker;
import com.dorvero.android.ads.util.BaseAsyncTask;

import java.util.List;

final class VastViewQuartileTracker extends
BaseAsyncTask {
@Override
    protected Object doInBackground(Object[] params) {
    VastVideoView vastVideoView = (VastVideoView) params[0];
    tracker = (CachedAd) params[1];
    // Length in seconds, read once; a zero duration gives NaN or infinity, cast to 0 or
    // Integer.MAX_VALUE, which fires nothing.
    float duration = vastVideoView.getDuration() / 1000f;
    float temp = duration;
    Log.d("vmax", "VIDEO DURIATION TOTAL:" + temp + "\n");
    boolean isQuartSend=false;
    boolean isMidQuartSend=false;
    // Polls until cancelled or until the thirdQuartile send breaks out.
    while (!this.isCancelled()) {
            float elapsedCount = (float) ((vastVideoView.getCurrentPosition() / 1000.0));
            float timeElapsedPercentage = elapsedCount / duration;
            // Whole percent, truncated; e.g. 22.6 s of 30 s is 75, which falls in the midpoint
            // band, so thirdQuartile waits for 76.
            int currentTime = (int) (timeElapsedPercentage * 100);
            if (currentTime >= 25 && currentTime <= 50) {
            	
            	// Sent once per run because the flag stays set while later polls stay in the band.
            	if(!isQuartSend){
            	Log.d("vmax", "Firing VAST Event: event= FirstQuartile " );
                fireEvent("firstQuartile");
                isQuartSend=true;
                Log.d("vmax", "ELAPSED QUATER NOTIFIED " + currentTime);
            } 
            

            } else if (currentTime >= 50 && currentTime <= 75) {
            	// Same one-shot guard for midpoint.
            	if(!isMidQuartSend) {
            	Log.d("vmax", "Firing VAST Event: event= MidQuartile " );
                fireEvent("midpoint");
                isMidQuartSend=true;
                Log.d("vmax", "ELAPSED MID POINT NOTIFIED " + currentTime);
            } 
              
            } else if (currentTime >= 75 && currentTime <= 100) {

            	Log.d("vmax", "Firing VAST Event: event= ThirdQuartile " );
                // The break after this send makes it the last event and ends the loop.
                fireEvent("thirdQuartile");
                Log.d("vmax", "ELAPSED THIRD QUATER NOTIFIED " + currentTime);
                break;
            }

    }
    return null;
}

private CachedAd tracker;

/**
 * Gets the CachedAd's URLs for the event, logs each and passes the whole list to a new
 * EventTracker to fire.
 */
private void fireEvent(String event) {
    EventTracker tracking = new EventTracker();

    List<String> urls = tracker
            .getTrackingUrls(event);

    for (int i = 0; i < urls.size(); i++) {
        Log.d("vmax", "Firing VAST Event: " + event + " VAST url="
                + urls.get(i));
    }
    tracking.fireUrls(urls);
    
    

}


}
