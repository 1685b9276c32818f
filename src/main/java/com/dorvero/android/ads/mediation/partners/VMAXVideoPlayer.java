/*
 * Wraps the platform VideoView so an inline video ad can report its playback to one
 * PlayerCallback. The player's own completion and error events are forwarded to the callback, and
 * play and pause report next to the calls they make. The started flag lets play tell a first start
 * from a later resume. The callback may be null or set late; events that arrive before
 * setPlayerCallback are dropped, not queued.
 */
package com.dorvero.android.ads.mediation.partners;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * The video player of inline video ads; it reports play, pause, resume, completion and errors.
 */
public class VMAXVideoPlayer extends VideoView {

    public interface PlayerCallback {
        void onCompleted();

        void onError();

        void onPause();

        void onPlay();

        void onResume();
    }

    private PlayerCallback callback;
    private boolean started;

    public VMAXVideoPlayer(Context context) {
        super(context);
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onCompleted();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    callback.onError();
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and no completion event follows.
                return true;
            }
        });
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts or resumes playback: the first call reports onPlay, later ones onResume.
     */
    public void play() {
        start();
        // With no callback, play still starts playback but leaves started unset, so the first call
        // after a callback is set reports onPlay.
        if (callback == null) {
            return;
        }
        if (started) {
            callback.onResume();
        } else {
            started = true;
            callback.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) {
            callback.onPause();
        }
    }
}
