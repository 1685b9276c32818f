/*
 * Records the player's duration on the video and starts a visibility timer that lasts for the
 * playback time left, ticking every 500 ms.
 */
package com.dorvero.android.ads.vast;

final class InlineVideoStartRunnable implements Runnable {
	final VmaxVastInlineVideo video;
    InlineVideoStartRunnable(VmaxVastInlineVideo video) {
        this.video = video;
    }

    public final void run() {

    	this.video.videoDuration = (this.video.videoPlayer.getDuration());

        // E.g. duration 30000 at position 12000 gives an 18000 ms timer.
        int duration = this.video.videoPlayer.getDuration() - this.video.videoPlayer.getCurrentPosition();

        this.video.visibilityTimer = new InlineVisibilityTimer(this, duration,
                500L);
        this.video.visibilityTimer.start();

    }
}
