/*
 * Finishes setup once the native VAST view's media player is prepared: marks the view as state 2,
 * allows pause and seeking, forwards to any outer prepared listener and records the video size.
 */
package com.dorvero.android.ads.vast;

import android.media.MediaPlayer;
import android.util.Log;

final class NativeVastPreparedListener implements MediaPlayer.OnPreparedListener {
private VmaxNativeVastView view;
NativeVastPreparedListener(VmaxNativeVastView view){
	this.view=view;
}
@Override
public void onPrepared(MediaPlayer mp) {
	view.currentState = 2;
    Log.d(view.logTag, "OnPreparedListener: ");
     view.canPause = view.canSeekBack = view.canSeekForward = true;
    if(view.onPreparedListener != null)
    	view.onPreparedListener.onPrepared(view.mediaPlayer);
    view.videoWidth = mp.getVideoWidth();
    view.videoHeight = mp.getVideoHeight();
    // A pending seek is applied before the start decision.
    int seekToPosition = view.seekWhenPrepared;
   if (seekToPosition != 0) {
    	view.seekTo(seekToPosition);
    }
    // Starts only when the target state is 3 and either the surface already matches the video size
    // or the size is still zero.
    if (view.videoWidth != 0 && view.videoHeight != 0) {

        if (view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight) {
            if (view.targetState == 3) {

            	view.start();
            } else if (!view.isPlaying() &&
                    (seekToPosition != 0 || view.getCurrentPosition() > 0)) {
            }
        }
    } else {
        // Size not known yet; start anyway if playback was requested.
        if (view.targetState == 3) {

        	view.start();
        }
    }

	
}
}
