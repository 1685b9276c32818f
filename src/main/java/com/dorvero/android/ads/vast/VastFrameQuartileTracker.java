/*
 * Background task that polls a VastVideoViewFrame, paired with a CachedAd in its two parameters,
 * and fires the ad's VAST quartile tracking URLs as playback crosses each quartile.
 */
package com.dorvero.android.ads.vast;

import android.util.Log;

import com.dorvero.android.ads.common.vast.model.CachedAd;
import com.dorvero.android.ads.tracking.EventTracker;
import com.dorvero.android.ads.util.BaseAsyncTask;

import java.util.List;

final class VastFrameQuartileTracker extends
BaseAsyncTask {
@Override
    protected Object doInBackground(Object[] params) {
    VastVideoViewFrame vastVideoViewFrame = (VastVideoViewFrame) params[0];
    tracker = (CachedAd) params[1];
    // Total length in seconds, read once; if it is zero the percentage becomes NaN or infinite and
    // casts to 0 or Integer.MAX_VALUE, which hits no band.
    float duration = vastVideoViewFrame.getDuration() / 1000f;
    float temp = duration;
    Log.d("vmax", "VIDEO DURIATION TOTAL:" + temp + "\n");
    boolean isQuartSend=false;
    boolean isMidQuartSend=false;
    // Runs until cancellation or the thirdQuartile break.
    while (!this.isCancelled()) {
            float elapsedCount = (float) ((vastVideoViewFrame.getCurrentPosition() / 1000.0));
            float timeElapsedPercentage = elapsedCount / duration;
            // Truncated to a whole percent; e.g. 15.1 s of 30 s is 50, still first band, so
            // midpoint waits for 51 and thirdQuartile for 76.
            int currentTime = (int) (timeElapsedPercentage * 100);
            if (currentTime >= 25 && currentTime <= 50) {
            	
            	// firstQuartile is sent once however many polls fall in the band.
            	if(!isQuartSend){
                //fireEvent for 25%
            	fireEvent("firstQuartile");
                isQuartSend=true;
                Log.d("vmax", "ELAPSED QUATER NOTIFIED " + currentTime);
            } 

            } else if (currentTime >= 50 && currentTime <= 75) {
            	// midpoint likewise fires at most once.
            	if(!isMidQuartSend) {
                //fireEvent for 50%
                fireEvent("midpoint");
                isMidQuartSend=true;
                Log.d("vmax", "ELAPSED MID POINT NOTIFIED " + currentTime);
            } 
              
            } else if (currentTime >= 75 && currentTime <= 100) {

                //fireEvent for 75%
                fireEvent("thirdQuartile");
                // The break after this send ends the task, so it fires once.
                Log.d("vmax", "ELAPSED THIRD QUATER NOTIFIED " + currentTime);
                break;
            }

    }
    return null;
}

private CachedAd tracker;

/**
 * Looks up the CachedAd's URLs for the event, logs each one and fires them together through a new
 * EventTracker.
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
