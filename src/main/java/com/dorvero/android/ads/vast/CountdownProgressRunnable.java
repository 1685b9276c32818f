/*
 * Sets the in-content dialog's progress bar to a value fixed when the countdown tick created it;
 * posted to the bar so it runs on its thread.
 */
package com.dorvero.android.ads.vast;

final class CountdownProgressRunnable implements Runnable {
    private VideoCountdownTimer owner;
    private long progress;

    CountdownProgressRunnable(VideoCountdownTimer timer, long progress) {
        this.owner = timer;
        this.progress =progress;

    }

    public final void run() {
        owner.fragment.progressBar.setProgress((int) progress);
    }
}
