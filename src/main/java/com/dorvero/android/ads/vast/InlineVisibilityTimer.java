/*
 * Pauses and resumes the inline video by whether its ad container is shown. Each 500 ms tick
 * pauses and saves the position when the container is hidden or holds more than one child, and
 * seeks and plays again once it is visible. If the timer ends before completion is handled, the
 * video starts a new one.
 */
package com.dorvero.android.ads.vast;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

final class InlineVisibilityTimer extends
CountDownTimer {
private InlineVideoStartRunnable owner;

InlineVisibilityTimer(InlineVideoStartRunnable owner,
        long millisInFuture, long countDownInterval) {
    // The tick interval is fixed at 500 ms whatever countDownInterval is.
    super(millisInFuture, 500L);
    this.owner = owner;

}

public final void onFinish() {
    if (!this.owner.video.completionHandled) {
        this.owner.video.startVisibilityTimer();
    }

}

public final void onTick(long millisUntilFinished) {

    if (this.owner.video.adContainer.getChildCount() <= 1
            && this.owner.video.adContainer.getVisibility() == View.VISIBLE) {
        if ((this.owner.video.pausedByVisibility)
                && (this.owner.video.adContainer.getVisibility() == View.VISIBLE)) {

            // Videos of 30 s or more restart from zero when paused before 30 s; e.g. paused at 12
            // s in a 45 s video seeks to 0, at 40 s seeks to 40 s. Shorter videos resume where
            // paused.
            if (this.owner.video.videoPlayer.getDuration() / 1000 >= 30) {
                if (this.owner.video.pausedPosition / 1000 < 30) {
                    this.owner.video.videoPlayer.seekTo(0);
                } else {
                    this.owner.video.videoPlayer
                            .seekTo(this.owner.video.pausedPosition);
                }
            } else {

                this.owner.video.videoPlayer.seekTo(this.owner.video.pausedPosition);
            }

            this.owner.video.pausedByVisibility = false;

            this.owner.video.videoPlayer.play();
        }
    } else if (!this.owner.video.pausedByVisibility) {
        Log.d("vmax", "VideoAd not visible");
        this.owner.video.pausedPosition = this.owner.video.videoPlayer
                .getCurrentPosition();
        this.owner.video.videoPlayer.pause();
        this.owner.video.pausedByVisibility = true;
    }

}
}
