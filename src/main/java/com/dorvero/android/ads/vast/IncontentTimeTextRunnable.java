/*
 * Writes the time left as "Ad:(...)" into the fragment's label, taking duration minus current
 * position, e.g. 30000 − 12000 gives 18000 ms, and formatting it with the fragment's shared
 * builder and formatter.
 */
package com.dorvero.android.ads.vast;

import com.dorvero.android.ads.util.Utility;

final class IncontentTimeTextRunnable implements Runnable {

    private IncontentPlaybackPoller poller;

    IncontentTimeTextRunnable(IncontentPlaybackPoller poller) {
        this.poller = poller;
    }

    public final void run() {
        this.poller.fragment.adTimeText
                .setText("Ad:("
                        + Utility.stringForTime(
                                this.poller.fragment.videoView.getDuration()
                                        - this.poller.fragment.videoView.getCurrentPosition(),
                                this.poller.fragment.formatBuilder,
                                this.poller.fragment.formatter) + ")");
    }
}
