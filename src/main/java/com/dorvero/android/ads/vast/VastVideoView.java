/*
 * Plays one video URI through a MediaPlayer drawn on this SurfaceView. setVideoPath parses the
 * path and calls openVideo, which drops any old player, builds a new one, attaches the listeners
 * and the surface, and starts asynchronous preparation. The surface callback connects the display
 * to the player whenever both exist, so the surface and the player may appear in either order.
 * currentState tracks the player itself, while targetState records what callers last asked for.
 * seekWhenPrepared holds a seek that was requested before playback was possible.
 */
package com.dorvero.android.ads.vast;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The video view of the VAST players. It prepares its video as soon as it has a path, and shows
 * it once its surface exists. States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 completed, 6 suspended, 7 resuming.
 */
public class VastVideoView extends SurfaceView {

    /**
     * The state the player is really in, using the codes above; openVideo, release and the player
     * callbacks set it.
     */
    int currentState = 0;
    /**
     * The caller's last request: start records 3 and pause records 4 even when the player is not
     * ready; release(true), completion and error overwrite it.
     */
    int targetState = 0;
    boolean canPause;
    boolean canSeekBack;
    boolean canSeekForward;
    MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer mediaPlayer;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * A pending seek in milliseconds, stored while seeking is not yet possible; it goes back to 0
     * on a new path or an immediate seek.
     */
    int seekWhenPrepared;
    /**
     * The surface holder is null until surfaceCreated and again after surfaceDestroyed.
     */
    SurfaceHolder surfaceHolder;
    private Uri uri;

    public VastVideoView(Context context) {
        this(context, null);
    }

    public VastVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // surfaceCallback() runs inside the constructor, so a subclass override executes before
        // that subclass's own fields are assigned.
        getHolder().addCallback(surfaceCallback());
        setFocusable(true);
    }

    SurfaceHolder.Callback surfaceCallback() {
        return new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                // The player may already exist when the surface appears; whichever of the two
                // arrives second makes the connection.
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                surfaceWidth = w;
                surfaceHeight = h;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    // Detaches the player from the surface that is going away; the next
                    // surfaceCreated reattaches it.
                    mediaPlayer.setDisplay(null);
                }
            }
        };
    }

    /**
     * Subclasses override this factory, and openVideo installs its result on every new player.
     */
    MediaPlayer.OnPreparedListener preparedListener() {
        return new VastVideoViewPreparedListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        // Clears the pending seek so that a seek meant for the previous video is not applied to
        // this one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    void openVideo() {
        if (uri == null) {
            return;
        }
        // Passing false keeps targetState, so a start or pause requested before reopening survives
        // the new player.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // State 5 still counts as a playback state in isInPlaybackState, so start()
                    // can play again after the end.
                    currentState = 5;
                    targetState = 5;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    currentState = -1;
                    targetState = -1;
                    // Returning false tells MediaPlayer the error went unhandled, and it then
                    // invokes the completion callback above, which sets both states to 5.
                    return onErrorListener != null && onErrorListener.onError(mp, what, extra);
                }
            });
            mediaPlayer.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // State 1 is set only after every call above has succeeded; preparation itself
            // finishes later on the prepared listener.
            currentState = 1;
        } catch (Exception e) {
            currentState = -1;
            targetState = -1;
            if (onErrorListener != null) {
                // The partly configured player that threw is what gets passed to the listener,
                // with extra set to 0.
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    void release(boolean clearTargetState) {
        if (mediaPlayer == null) {
            return;
        }
        // reset then release frees the native player; clearing the field makes later calls see no
        // player.
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        currentState = 0;
        if (clearTargetState) {
            targetState = 0;
        }
    }

    void resume() {
        // Builds a fresh player from the stored uri; seekWhenPrepared is left as it is.
        openVideo();
    }

    public void stopPlayback() {
        release(true);
    }

    private boolean isInPlaybackState() {
        // Only states 2 to 7 count as playback states, and only when a player exists.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

    public void pause() {
        // Pauses only a player that is actually playing, but records the request either way.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // Returns -1 while the duration is unknown, whereas the position falls back to 0.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }
}
