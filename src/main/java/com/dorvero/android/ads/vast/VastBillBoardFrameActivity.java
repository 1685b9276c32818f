/*
 * Plays a VAST video ad full screen for the ad spot named in the launching intent. onCreate looks
 * up that spot's AdController and its parsed ad, finishes at once if either is missing, and
 * otherwise loads the stored video path or the ad's own video URL. Once the video is prepared,
 * playback starts, impression and start are tracked, a quartile tracker task is started and a
 * message is sent to the progress handler. cleanUp stops the handler, cancels the tracker and
 * closes any dialog; completion, back and destroy call it, and onDestroy also tells the controller
 * that the ad has closed.
 */
package com.dorvero.android.ads.vast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvero.android.ads.R;
import com.dorvero.android.ads.api.AdController;
import com.dorvero.android.ads.common.vast.model.VastParseResult;
import com.dorvero.android.ads.util.BaseAsyncTask;

/**
 * Plays a VAST video ad full screen: progress, skip once the skip offset has passed, a dialog on
 * back before that, the quartile and completion events, then the end card if the ad has one.
 */
public class VastBillBoardFrameActivity extends Activity {

    public static final String EXTRA_AD_SPOT = "vmax_adspot_id";

    AdController adController;
    VastParseResult adData;
    AlertDialog alertDialog;
    AlertDialog.Builder alertDialogBuilder;
    FrameLayout videoContainer;
    VastVideoView videoView;
    ProgressBar progressView;
    /**
     * In dp: 35 for the frame layout and 0 for the plain one.
     */
    int marginDp;
    /**
     * Results of resizeVideo, in pixels.
     */
    int videoWidth;
    int videoHeight;
    private View loadingView;
    private TextView skipText;
    private View closeButton;
    private BillBoardProgressHandler progressHandler;
    private BaseAsyncTask quartileTracker;
    /**
     * Once set, completed stops the skip countdown, the back dialog and the cancel report.
     * skippable turns true when updateProgress finds that the skip offset has been reached.
     */
    private boolean completed;
    private boolean skippable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adController = AdController.forAdSpot(getIntent().getStringExtra(EXTRA_AD_SPOT));
        adData = adController != null ? adController.getVastAd() : null;
        // With no controller or no parsed ad there is nothing to play, so the activity closes
        // before inflating any layout.
        if (adData == null) {
            finish();
            return;
        }
        adController.attach(this);
        boolean frame = adController.isFrameAd();
        marginDp = frame ? 35 : 0;
        setContentView(frame ? R.layout.vmax_vast_bilboard_layout_frame : R.layout.vmax_vast_bilboard_layout);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video_container);
        videoView = (VastVideoView) findViewById(R.id.vv_vast_video);
        progressView = (ProgressBar) findViewById(R.id.mediacontroller_progress);
        loadingView = findViewById(R.id.pb_video_loading);
        skipText = (TextView) findViewById(R.id.tv_skip_text);
        closeButton = findViewById(R.id.iv_close_button);
        progressHandler = new BillBoardProgressHandler(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A close before the end counts as a skip; after completion the button only
                // closes.
                if (!completed) {
                    adData.trackEvent("skip");
                }
                // Going through onBackPressed reuses its rules: while the video is playing and not
                // yet skippable, this shows the confirm dialog instead of closing.
                onBackPressed();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingView.setVisibility(View.GONE);
                // With zero offsets the video is fitted to the whole screen. A runnable with the
                // same offsets is also posted to run later on the UI thread.
                resizeVideo(videoContainer, 0, 0);
                videoContainer.post(new BillBoardLayoutRunnable(VastBillBoardFrameActivity.this, 0, 0));
                videoView.start();
                adData.trackEvent("impression");
                adData.trackEvent("start");
                // The tracker class follows the view's class. Either one gets the player and the
                // ad as execute arguments, and cleanUp cancels whichever was made.
                quartileTracker = videoView instanceof VastVideoViewFrame ? new VastFrameQuartileTracker() : new VastViewQuartileTracker();
                quartileTracker.execute(videoView, adData);
                // Message 2 is sent here and again on resume from the back dialog; cleanUp removes
                // every pending message.
                progressHandler.sendEmptyMessage(2);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoCompleted(mp.getDuration());
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An error tracks the error event, reports a cancel to the controller and closes.
                // Returning true keeps VideoView from showing its own error dialog.
                adData.trackEvent("error");
                adController.handleDialogCancel();
                finish();
                return true;
            }
        });
        String path = adController.getVideoPath();
        // A stored local path is preferred; a null or empty one falls back to the ad's video URL.
        videoView.setVideoPath(!TextUtils.isEmpty(path) ? path : adData.getVideoUrl(this));
        // Calling start before preparation only records the wish to play, so playback begins once
        // the player is prepared.
        videoView.start();
    }

    private void onVideoCompleted(int duration) {
        // completed is set first so the checks in updateProgress and onBackPressed stop treating
        // the ad as running.
        completed = true;
        cleanUp();
        adData.trackEvent("complete");
        // Both the position and the duration are passed the full duration, which marks the video
        // as fully watched.
        adController.handleCompletion(duration, duration);
        skipText.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        // Inline companion markup wins over a companion URL; with neither, the activity finishes
        // right after completion.
        if (adData.getCompanionData() != null || adData.getCompanionUrl() != null) {
            WebView endCard = new WebView(this);
            if (adData.getCompanionData() != null) {
                endCard.loadDataWithBaseURL(null, adData.getCompanionData(), "text/html", "UTF-8", null);
            } else {
                endCard.loadUrl(adData.getCompanionUrl());
            }
            ((ViewGroup) videoContainer.getParent()).addView(endCard, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            videoContainer.setVisibility(View.GONE);
            adData.trackEvent("creativeView");
        } else {
            finish();
        }
    }

    /**
     * Sets videoWidth and videoHeight to the video's size fitted into the screen less the offsets.
     */
    void resizeVideo(View container, int offsetX, int offsetY) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Floored at 1 so a large offset cannot leave zero or negative space.
        int maxWidth = Math.max(metrics.widthPixels - offsetX, 1);
        int maxHeight = Math.max(metrics.heightPixels - offsetY, 1);
        int width = videoView.mediaPlayer != null ? videoView.mediaPlayer.getVideoWidth() : 0;
        int height = videoView.mediaPlayer != null ? videoView.mediaPlayer.getVideoHeight() : 0;
        // An unknown video size, from a null player or a zero dimension, fills the whole area.
        // Otherwise the side that binds is kept: on a 1080x1920 screen a 1280x720 video has 1280 ×
        // 1920 > 720 × 1080, so the width is 1080 and the height 1080 × 720 / 1280 = 607.
        if (width <= 0 || height <= 0) {
            videoWidth = maxWidth;
            videoHeight = maxHeight;
        } else if (width * maxHeight > height * maxWidth) {
            videoWidth = maxWidth;
            videoHeight = maxWidth * height / width;
        } else {
            videoHeight = maxHeight;
            videoWidth = maxHeight * width / height;
        }
    }

    /**
     * Shows the progress and the skip countdown; returns the position.
     */
    int updateProgress() {
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (duration > 0) {
            // Progress is in thousandths of the duration, and 1000L keeps the product in long;
            // 15000 of 30000 ms gives 500.
            progressView.setProgress((int) (1000L * position / duration));
        }
        // With a negative skipOffset, or after completion, this block is skipped, leaving
        // skipText, closeButton and skippable as they were.
        if (adData.skipOffset >= 0 && !completed) {
            // left counts whole seconds. With skipOffset 5 at 3400 ms it is 5 − 3 = 2, shown as
            // Skip in 2. At 5000 ms it reaches 0, the text hides and the close button shows.
            int left = adData.skipOffset - position / 1000;
            skippable = left <= 0;
            skipText.setText("Skip in " + left);
            skipText.setVisibility(skippable ? View.GONE : View.VISIBLE);
            closeButton.setVisibility(skippable ? View.VISIBLE : View.GONE);
        }
        return position;
    }

    /**
     * Before the end and the skip offset, back asks whether to close and forfeit the reward.
     */
    @Override
    public void onBackPressed() {
        // The dialog appears only while the video is actually playing; when it is paused or not
        // yet prepared, back closes straight away.
        if (!completed && !skippable && videoView != null && videoView.isPlaying()) {
            videoView.pause();
            alertDialogBuilder = new AlertDialog.Builder(this).setTitle("Close video?")
                    .setMessage("If you close the video now, you will not get the reward.")
                    .setPositiveButton("Close", new BillBoardDialogClickListener(this))
                    .setNegativeButton("Resume", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing the dialog fields on resume keeps cleanUp from dismissing a
                            // dialog that is already gone.
                            alertDialog = null;
                            alertDialogBuilder = null;
                            videoView.start();
                            progressHandler.sendEmptyMessage(2);
                        }
                    })
                    .setOnCancelListener(new BillBoardCancelListener(this));
            alertDialog = alertDialogBuilder.show();
            return;
        }
        // Closing before the end reports a cancel to the controller; after completion,
        // handleCompletion has already been reported.
        if (!completed && adController != null) {
            adController.handleDialogCancel();
        }
        cleanUp();
        super.onBackPressed();
    }

    /**
     * Can run more than once: each step checks for null, and the dialog field is cleared so a
     * second call dismisses nothing.
     */
    void cleanUp() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (quartileTracker != null) {
            quartileTracker.cancel();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        cleanUp();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // handleClosed is reported only if onCreate got as far as finding an ad; an early finish
        // there skips it.
        if (adController != null && adData != null) {
            adController.handleClosed();
        }
        super.onDestroy();
    }
}
