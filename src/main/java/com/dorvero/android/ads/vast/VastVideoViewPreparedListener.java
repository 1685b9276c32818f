/*
 * Finishes setup when the video view's media player is prepared: marks state 2, allows pause and
 * seeking, forwards to any outer prepared listener, stores the source size and applies a pending
 * seek. Playback starts when the target state is 3 and either the surface already equals the video
 * size or that size is zero.
 */
package com.dorvero.android.ads.vast;

import android.media.MediaPlayer;

final class VastVideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
    public final void onPrepared(MediaPlayer mp) {
        view.currentState = 2;
        view.canPause = (view.canSeekBack = view.canSeekForward = true);
        if (view.onPreparedListener != null)
            view.onPreparedListener.onPrepared(view.mediaPlayer);
        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        int seekToPosition = view.seekWhenPrepared;
        if (seekToPosition != 0)
            view.seekTo(seekToPosition);
        if ((view.videoWidth != 0) && (view.videoHeight != 0)) {
            // The holder is fixed to the source size, so surfaceWidth and surfaceHeight match only
            // once the surface has taken it; until then no start happens here.
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
            if ((view.surfaceWidth == view.videoWidth) && (view.surfaceHeight == view.videoHeight)) {
                if (view.targetState == 3)
                    view.start();
                else if (!view.isPlaying()
                        && ((seekToPosition != 0) || (view
                                .getCurrentPosition() > 0)))
                    ;
            }
        } else if (view.targetState == 3)
            view.start();
    }
    private VastVideoView view;
    VastVideoViewPreparedListener(VastVideoView view){
		this.view=view;
	}

}
