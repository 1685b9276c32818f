/*
 * Builds the inline ad's layout around a VMAXVideoPlayer and wires every control before setting
 * the video path. Once prepared, the player starts, the impression and start events are tracked, a
 * quartile task runs, and the skip countdown begins. Every ending goes through
 * handleAdCompletionTask: completion, whether inline or reported by the full-screen dialog, tracks
 * "complete" and informs the controller, while a skip cancels through it. expand hands the
 * position and remaining skip count to the dialog, and handleDialogDissmiss takes them back.
 * Detaching from the window cancels the handler messages, timers and quartile task.
 */
package com.dorvero.android.ads.vast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvero.android.ads.R;
import com.dorvero.android.ads.api.AdController;
import com.dorvero.android.ads.common.vast.model.VastParseResult;
import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayer;
import com.dorvero.android.ads.util.BaseAsyncTask;

import java.util.Formatter;
import java.util.Locale;

/**
 * A VAST video ad playing inside its ad view: time left, skip countdown, replay, full screen
 * (IncontentDialogFragment) and sound; it pauses while the ad view is hidden or covered and
 * keeps its position across a saved state.
 */
public class VmaxVastInlineVideo extends FrameLayout implements IncontentDialogFragment.DismissListener {

    final VastParseResult vastAd;
    private final AdController controller;
    final ViewGroup adContainer;
    private final String videoPath;
    VMAXVideoPlayer videoPlayer;
    View playerLayout;
    View controlsView;
    boolean hideControls;
    /**
     * Replaced by onRestoreInstanceState; it starts as an empty Bundle so it is never null before
     * a restore.
     */
    Bundle savedState = new Bundle();
    InlineVisibilityTimer visibilityTimer;
    int videoDuration;
    boolean pausedByVisibility;
    int pausedPosition;
    boolean completionHandled;
    boolean playbackCompleted;
    /**
     * The last position read by updateProgress.
     */
    int positionOffset;
    TextView adTimeText;
    final StringBuilder formatBuilder = new StringBuilder();
    final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    ProgressBar countdownProgress;
    TextView countdownText;
    View countdownLabel;
    View skipView;
    long secondsLeft;
    long tickCount;
    /**
     * Seconds until skipping is allowed, starting at the ad's skipOffset and updated by the dialog
     * on dismissal.
     */
    int skipCounter;
    private final View replayView;
    private final View loadingView;
    /**
     * Message 2 on this handler drives the repeating progress updates; show, completion and detach
     * each remove it.
     */
    private final InlineVideoHandler handler = new InlineVideoHandler(this);
    private InlineVideoCountdownTimer countdownTimer;
    private BaseAsyncTask quartileTracker;

    public VmaxVastInlineVideo(Context context, VastParseResult vastAd, AdController controller, ViewGroup adContainer, String videoPath) {
        super(context);
        this.vastAd = vastAd;
        this.controller = controller;
        this.adContainer = adContainer;
        this.videoPath = videoPath;
        this.skipCounter = vastAd.skipOffset;
        setId(R.id.vmaxAdPlayer);
        LayoutInflater.from(context).inflate(R.layout.vmax_vast_inline_layout, this, true);
        playerLayout = findViewById(R.id.fl_video_container);
        controlsView = findViewById(R.id.progressLayout);
        adTimeText = (TextView) findViewById(R.id.iv_close_button_bg);
        countdownProgress = (ProgressBar) findViewById(R.id.progressCount);
        countdownText = (TextView) findViewById(R.id.iv_close_button_bg1);
        countdownLabel = findViewById(R.id.skipdelayLayout);
        skipView = findViewById(R.id.skipLayout);
        replayView = findViewById(R.id.replayLayout);
        loadingView = findViewById(R.id.pb_video_loading);
        videoPlayer = new VMAXVideoPlayer(context);
        ((ViewGroup) playerLayout).addView(videoPlayer, 0, new FrameLayout.LayoutParams(-1, -1, android.view.Gravity.CENTER));
        videoPlayer.setPlayerCallback(new InlineVideoPlayerCallback(this));
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingView.setVisibility(GONE);
                videoDuration = videoPlayer.getDuration();
                videoPlayer.play();
                VmaxVastInlineVideo.this.vastAd.trackEvent("impression");
                VmaxVastInlineVideo.this.vastAd.trackEvent("start");
                // The task is kept so that completion or detach can cancel it.
                quartileTracker = new PlayerQuartileTracker().execute(videoPlayer, VmaxVastInlineVideo.this.vastAd);
                startCountdown();
            }
        });
        playerLayout.setOnClickListener(new InlineVideoClickListener(this, context));
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        replayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replayView.setVisibility(GONE);
                completionHandled = false;
                videoPlayer.seekTo(0);
                videoPlayer.play();
            }
        });
        findViewById(R.id.iv_vmax_fullscreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        findViewById(R.id.iv_sound_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });
        // Set last so that every listener is in place before preparation can report back.
        videoPlayer.setVideoPath(videoPath);
    }

    /**
     * For example, a skipCounter of 5 starts a 5000 ms timer ticking every 1000 ms; 0 shows the
     * skip button at once; a negative value hides it.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (skipCounter > 0) {
            countdownTimer = (InlineVideoCountdownTimer) new InlineVideoCountdownTimer(this, skipCounter * 1000L, 1000L).start();
        } else {
            skipView.setVisibility(skipCounter == 0 ? VISIBLE : GONE);
        }
    }

    void handleAdClick() {
        // Pauses before the controller opens the click-through, so the video does not keep running
        // behind it.
        videoPlayer.pause();
        controller.handleClick(vastAd.getInteractionUrl());
    }

    /** Shows the time left; returns the position. */
    int updateProgress() {
        int position = videoPlayer.getCurrentPosition();
        positionOffset = position;
        // The text update is posted onto adTimeText so it runs on the UI thread, carrying the
        // duration read now.
        adTimeText.post(new InlineTimeTextRunnable(this, videoPlayer.getDuration()));
        return position;
    }

    /** Shows the controls and keeps the time left up to date. */
    void show(int timeout) {
        if (!hideControls) {
            controlsView.setVisibility(VISIBLE);
        }
        // Removing the message before sending it keeps at most one message 2 pending.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    void startVisibilityTimer() {
        if (visibilityTimer != null) {
            visibilityTimer.cancel();
        }
        // Any previous visibility timer is cancelled before the start runnable is posted, so two
        // timers never run at once.
        post(new InlineVideoStartRunnable(this));
    }

    /**
     * The video ended (completed) or was skipped or failed: the app hears of it.
     */
    void handleAdCompletionTask(boolean completed) {
        // Setting this flag stops onSaveInstanceState from saving a resume position; replay clears
        // it again.
        completionHandled = true;
        handler.removeMessages(2);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (quartileTracker != null) {
            quartileTracker.cancel();
        }
        if (completed) {
            vastAd.trackEvent("complete");
            // Passes the duration as both the position and the total, since the video ended.
            controller.handleCompletion(videoDuration, videoDuration);
            replayView.setVisibility(VISIBLE);
        } else {
            controller.handleDialogCancel();
        }
    }

    private void skip() {
        vastAd.trackEvent("skip");
        videoPlayer.pause();
        // Hides the player and cancels the visibility timer so nothing resumes the skipped video.
        playerLayout.setVisibility(GONE);
        if (visibilityTimer != null) {
            visibilityTimer.cancel();
        }
        handleAdCompletionTask(false);
    }

    private void expand() {
        Context context = getContext();
        // The view's context may be a chain of ContextWrappers; this unwraps it until it reaches
        // an Activity or the chain ends.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            // Without an Activity there is no FragmentManager, so the tap does nothing.
            return;
        }
        // Pauses inline playback and the countdown so only the dialog plays, then passes it the
        // position and the remaining skip seconds.
        videoPlayer.pause();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        IncontentDialogFragment dialog = new IncontentDialogFragment();
        dialog.setVideo(videoPath, videoPlayer.getCurrentPosition(), skipCounter, this);
        dialog.show(((Activity) context).getFragmentManager(), "vmax_incontent");
    }

    @Override
    public void handleDialogDissmiss(String action, int position, int skipCounter) {
        // Adopts the dialog's remaining skip count first, so a restarted countdown continues from
        // where the dialog left it.
        this.skipCounter = skipCounter;
        if (IncontentDialogFragment.COMPLETED.equals(action)) {
            playbackCompleted = true;
            handleAdCompletionTask(true);
        } else if (IncontentDialogFragment.SKIP.equals(action)) {
            skip();
        } else {
            // Any other action resumes inline playback at the dialog's position and restarts the
            // countdown.
            videoPlayer.seekTo(position);
            videoPlayer.play();
            startCountdown();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        // A resume position is saved only while the ad has not ended or been skipped.
        if (!completionHandled) {
            state.putBoolean("do_video_paused", true);
            state.putInt("video_paused_position", videoPlayer.getCurrentPosition());
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the Bundle built by onSaveInstanceState, with the parent view's
        // state stored under "superState".
        savedState = (Bundle) state;
        super.onRestoreInstanceState(savedState.getParcelable("superState"));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops everything scheduled so no callback touches this view after it leaves the window.
        handler.removeMessages(2);
        if (visibilityTimer != null) {
            visibilityTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (quartileTracker != null) {
            quartileTracker.cancel();
        }
        super.onDetachedFromWindow();
    }
}
