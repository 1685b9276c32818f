/*
 * Implements the video ad listener with no behaviour: setting debug and dispatching events do
 * nothing, and trackVideoAd returns false for every request.
 */
package com.ads.tracking;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Map;

class NoOpVideoAdListener implements VideoAdListener {

    @Override
    public void setDebug(boolean debug) {
        //noop
    }

    @Override
    public boolean trackVideoAd(Map<String, String> launchEvent, MediaPlayer player, View videoView) {
        return false;
    }

    @Override
    public void dispatchEvent(Map<String, Object> parameters) {
        //noop
    }
}
