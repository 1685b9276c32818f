package com.dorvero.android.ads.vast;

import android.util.Log;

final class IncontentPlaybackPoller implements Runnable {

    final IncontentDialogFragment fragment;

    IncontentPlaybackPoller(IncontentDialogFragment fragment) {

        this.fragment = fragment;

    }

    public final void run() {
        try {
            // A do-while, so at least one update is posted. It keeps posting, twice a second, while updates are
            // enabled and the video is playing short of its end.
            do {
                this.fragment.adTimeText.post(new IncontentTimeTextRunnable(this));
                Thread.sleep(500);
            } while ((this.fragment.timeUpdateEnabled)
                    && (this.fragment.videoView.isPlaying())
                    && (this.fragment.videoView.getCurrentPosition() < this.fragment.videoView
                            .getDuration()));
            return;
        } catch (InterruptedException exception) {
            Log.d("vmax", "Playback time updates stopped");
        } catch (IllegalStateException exception) {
            Log.d("vmax", "VIDEO ERROR OCCURED : "
                    + exception.getMessage());
        }
    }
}
