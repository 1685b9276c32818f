/*
 * Sizes the frame's video once its media player is prepared: the width is the screen width minus a
 * margin on each side and the height keeps the source aspect ratio, set as the surface holder's
 * fixed size. It also marks the frame as state 2, enables pause and seeking, forwards to any outer
 * prepared listener, applies a pending seek, and starts playback when the target state is 3 and
 * the surface already has that size.
 */
package com.dorvero.android.ads.vast;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;

import com.dorvero.android.ads.util.Utility;

final class VastVideoFramePreparedListener implements MediaPlayer.OnPreparedListener {
private VastVideoViewFrame frame;
VastVideoFramePreparedListener(VastVideoViewFrame frame){
	this.frame=frame;
}
@Override
public void onPrepared(MediaPlayer mp) {
	// Any exception here ends the method silently, skipping the later steps.
	try{
	frame.currentState = 2;
    frame.canPause = (frame.canSeekBack = frame.canSeekForward = true);
    if (frame.onPreparedListener != null)
        frame.onPreparedListener.onPrepared(frame.mediaPlayer);
    int videoWidth = mp.getVideoWidth();

    int videoHeight = mp.getVideoHeight();
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) frame.activityContext).getWindowManager().getDefaultDisplay()
            .getMetrics(metrics);
    int screen_width = metrics.widthPixels;
    int screen_height = metrics.heightPixels;
    Configuration config = frame.context.getResources().getConfiguration();
    // In landscape the metric width and height are swapped before choosing the margin: 35 dp when
    // the resulting width is 480 px or less, otherwise 50 dp.
    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        screen_width = metrics.heightPixels;
        screen_height = metrics.widthPixels;
        if (screen_width <= 480)
            frame.marginDp = 35;
        else
            frame.marginDp = 50;
    } else if (frame.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        if (screen_width <= 480)
            frame.marginDp = 35;
        else
            frame.marginDp = 50;
    }
    // E.g. screen_width 1080 with marginDp 50: if convertDpToPixel(100) returns 300, the width is
    // 780.
    frame.mVideoWidth = (screen_width - Utility
            .convertDpToPixel(frame.marginDp + frame.marginDp));

    // Integer maths keeps the aspect ratio: a 1280×720 source at width 780 gives 720 × 780 / 1280
    // = 438. A zero source width throws ArithmeticException, caught below.
    frame.mVideoHeight = (videoHeight * frame.mVideoWidth / videoWidth);
    int seekToPosition = frame.seekWhenPrepared;
    if (seekToPosition != 0)
        frame.seekTo(seekToPosition);
    // When the computed size is zero the holder is left alone and playback starts only if the
    // target state is 3.
    if ((frame.mVideoWidth != 0) && (frame.mVideoHeight != 0)) {
        frame.getHolder()
                .setFixedSize(frame.mVideoWidth, frame.mVideoHeight);
        if ((frame.surfaceWidth == frame.mVideoWidth)
                && (frame.surfaceHeight == frame.mVideoHeight)) {
            if (frame.targetState == 3)
                frame.start();
            else if (!frame.isPlaying()
                    && ((seekToPosition != 0) || (frame
                            .getCurrentPosition() > 0)))
                ;
        }
    } else if (frame.targetState == 3)
        frame.start();

}catch (Exception ex) {
	
}


	
}
}
