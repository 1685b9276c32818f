/*
 * Fills the in-content progress bar to 100; the countdown timer posts it when the countdown ends.
 */
package com.dorvero.android.ads.vast;

final class IncontentProgressFinishRunnable implements Runnable {

    private VideoCountdownTimer owner;

    IncontentProgressFinishRunnable(VideoCountdownTimer timer) {
        this.owner = timer;
    }

    public final void run() {
        owner.fragment.progressBar.setProgress(100);
    }
}
