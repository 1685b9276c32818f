/*
 * Fills the inline video's countdown progress bar to 100; the inline countdown timer posts it from
 * onFinish.
 */
package com.dorvero.android.ads.vast;

final class InlineCountdownFinishRunnable implements Runnable {
    private InlineVideoCountdownTimer owner;

    InlineCountdownFinishRunnable(InlineVideoCountdownTimer timer) {
        this.owner = timer;
    }

    public final void run() {
        owner.video.countdownProgress.setProgress(100);
    }
}
