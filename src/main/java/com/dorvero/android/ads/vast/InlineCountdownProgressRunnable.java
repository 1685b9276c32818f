/*
 * Sets the inline countdown progress bar to a value fixed by the tick that created it, running on
 * the bar's thread through post.
 */
package com.dorvero.android.ads.vast;

final class InlineCountdownProgressRunnable implements Runnable {
    private InlineVideoCountdownTimer owner;
    private long progress;

    InlineCountdownProgressRunnable(InlineVideoCountdownTimer timer, long progress) {
        this.owner = timer;
        this.progress =progress;

    }

    public final void run() {
        owner.video.countdownProgress.setProgress((int) progress);
    }
}
