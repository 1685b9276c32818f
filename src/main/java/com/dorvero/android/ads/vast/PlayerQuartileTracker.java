/*
 * Background task that watches a VMAXVideoPlayer, passed with a CachedAd as its two parameters,
 * and fires the ad's VAST quartile tracking URLs as playback passes 25%, 50% and 75%.
 */
package com.dorvero.android.ads.vast;

import android.util.Log;

import com.dorvero.android.ads.common.vast.model.CachedAd;
import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayer;
import com.dorvero.android.ads.tracking.EventTracker;
import com.dorvero.android.ads.util.BaseAsyncTask;

import java.util.List;

final class PlayerQuartileTracker extends
BaseAsyncTask {
@Override
    protected Object doInBackground(Object... params) {
    VMAXVideoPlayer vmaxVideoPlayer = (VMAXVideoPlayer) params[0];
    tracker = (CachedAd) params[1];
    // Duration is read once, in seconds; with zero duration the ratio is infinite or NaN, which
    // casts to Integer.MAX_VALUE or 0 and matches no band.
    float duration = vmaxVideoPlayer.getDuration() / 1000.0f;
    boolean isQuartSend=false;
    boolean isMidQuartSend=false;
    // Loops until cancelled or until thirdQuartile fires, which breaks out.
    while (!this.isCancelled()) {

            float elapsedCount = (float) ((vmaxVideoPlayer
                    .getCurrentPosition() / 1000.0));
            float timeElapsedPercentage = elapsedCount / duration;
            // Truncated percent; e.g. 7.6 s of 30 s gives 25, entering the first band. 50 is
            // caught by the first band, so midpoint needs 51 and thirdQuartile needs 76.
            int currentTime = (int) (timeElapsedPercentage * 100);
            if (currentTime >= 25 && currentTime <= 50) {
                // The flag keeps firstQuartile to one send across the polls that stay in this
                // band.
                if(!isQuartSend){
                //fireEvent for 25%
                fireEvent("firstQuartile");
                isQuartSend=true;
                Log.d("vmax", "ELAPSED QUATER NOTIFIED " + currentTime);
            }

            } else if (currentTime >= 50 && currentTime <= 75) {
            	if(!isMidQuartSend){
                //fireEvent for 50%
                fireEvent("midpoint");
                isMidQuartSend=true;
                Log.d("vmax", "ELAPSED MID POINT NOTIFIED " + currentTime);   
            	}
            } else if (currentTime >= 75 && currentTime <= 100) {

                //fireEvent for 75%
                fireEvent("thirdQuartile");
                // No flag is needed here because the break ends the task after this send.
                Log.d("vmax", "ELAPSED THIRD QUATER NOTIFIED " + currentTime);
                break;
            }

    }
    return null;
}

private CachedAd tracker;

/**
 * Fetches the ad's tracking URLs for the event name, logs each, and gives the whole list to a new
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
