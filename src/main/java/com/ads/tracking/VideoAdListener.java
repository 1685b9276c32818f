/*
 * Contract for video ad tracking: toggle debug mode, start tracking a player with its view and
 * launch parameters, and dispatch event maps.
 */
package com.ads.tracking;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Map;

@SuppressWarnings("UnusedReturnValue")
public interface VideoAdListener {
    void setDebug(boolean debug);

    boolean trackVideoAd(Map<String, String> params,
                         MediaPlayer player,
                         View view);

    void dispatchEvent(Map<String, Object> event);
}
