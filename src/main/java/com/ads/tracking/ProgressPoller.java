/*
 * Re-posts itself on the tracker's handler every 200 ms while reportProgress returns true. It
 * stops the tracker when the player is gone, tracking has finished, or reportProgress returns
 * false.
 */
package com.ads.tracking;

import android.media.MediaPlayer;

import com.ads.tracking.base.exception.ExceptionReporter;

class ProgressPoller implements Runnable {

    final VideoAdTracker tracker;

    ProgressPoller(VideoAdTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            final MediaPlayer player = tracker.playerRef.get();
            if (player == null || tracker.isFinished()) {
                tracker.stop();
                return;
            }

            final boolean proceed = tracker.reportProgress();
            if (proceed) {
                tracker.handler.postDelayed(this, 200);
            } else {
                tracker.stop();
            }
        } catch (Exception ex) {
            // The exception is reported but the poller is not re-posted, so polling ends here.
            ExceptionReporter.report(ex);
        }
    }
}
