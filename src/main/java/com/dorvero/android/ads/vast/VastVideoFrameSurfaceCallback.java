/*
 * Ties the frame's playback to its surface: a size change is stored and starts playback when the
 * target state is 3 and the size equals the computed video size; creation reattaches and resumes a
 * player that is in state 6 with target 7, or otherwise opens the video; destruction drops the
 * holder and releases the player.
 */
package com.dorvero.android.ads.vast;

import android.view.SurfaceHolder;

final class VastVideoFrameSurfaceCallback implements SurfaceHolder.Callback {
private VastVideoViewFrame frame;
VastVideoFrameSurfaceCallback(VastVideoViewFrame frame){
	this.frame=frame;
}
@Override
public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	frame.surfaceWidth = w;
    frame.surfaceHeight = h;
    boolean isValidState = frame.targetState == 3;
    boolean hasValidSize = (frame.mVideoWidth == w)
            && (frame.mVideoHeight == h);
    // Playback waits for both a player and a surface of the exact computed size; a pending seek is
    // applied first.
    if ((frame.mediaPlayer != null) && (isValidState) && (hasValidSize)) {
        if (frame.seekWhenPrepared != 0)
            frame.seekTo(frame.seekWhenPrepared);
        frame.start();
    }

	
}


@Override
public void surfaceCreated(SurfaceHolder holder) {
	frame.surfaceHolder = holder;
    if ((frame.mediaPlayer != null) && (frame.currentState == 6)
            && (frame.targetState == 7)) {
        frame.mediaPlayer.setDisplay(frame.surfaceHolder);
        frame.resume();
    } else {
        frame.openVideo();
    }
	
}
@Override
public void surfaceDestroyed(SurfaceHolder holder) {
	// The holder is cleared before release so nothing draws into a destroyed surface.
	frame.surfaceHolder = null;
    frame.release(true);
	
}

}
