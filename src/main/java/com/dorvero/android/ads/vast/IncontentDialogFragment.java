/*
 * Shows an inline video ad as a full-screen dialog. setVideo must be called first with the path,
 * start position, seconds of skip delay left and a listener. onCreateView then loads the video,
 * and once it is prepared it seeks to that position and plays. Collapse, skip and completion each
 * go through close, which reports the action, a position and skipCounter to the listener and then
 * dismisses. Preparation also starts a poller thread and, when seconds remain, a countdown timer;
 * onDestroyView stops both, along with the player.
 */
package com.dorvero.android.ads.vast;

import android.app.Dialog;
import android.app.DialogFragment;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvero.android.ads.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * The inline video ad expanded to a full-screen dialog. It plays on from the inline position with
 * the skip countdown left, and hands position and countdown back when it closes.
 */
public class IncontentDialogFragment extends DialogFragment {

    /** Actions handed back on close. */
    public static final String COLLAPSE = "COLLAPSE_RESUME_VIDEO";
    public static final String SKIP = "SKIP_VIDEO";
    public static final String COMPLETED = "VIDEO_COMPLETED";

    public interface DismissListener {
        void handleDialogDissmiss(String action, int position, int skipCounter);
    }

    DismissListener dismissListener;
    VastVideoView videoView;
    int skipCounter;
    TextView adTimeText;
    /**
     * Set just before the poller thread starts and cleared in onDestroyView; it is volatile so a
     * change made on the main thread is visible to other threads.
     */
    volatile boolean timeUpdateEnabled;
    final StringBuilder formatBuilder = new StringBuilder();
    final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    ProgressBar progressBar;
    TextView countdownText;
    View countdownLabel;
    View skipView;
    long secondsLeft;
    long tickCount;
    private String videoPath;
    private int startPosition;
    private VideoCountdownTimer countdownTimer;

    /**
     * @param skipCounter seconds left before the video may be skipped
     */
    public void setVideo(String videoPath, int position, int skipCounter, DismissListener listener) {
        this.videoPath = videoPath;
        this.startPosition = position;
        this.skipCounter = skipCounter;
        this.dismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new IncontentDialog(this, getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vmax_incontent_dialog_fragment, container, false);
        videoView = (VastVideoView) root.findViewById(R.id.incontentDialogFragmentVideo);
        progressBar = (ProgressBar) root.findViewById(R.id.progressCount);
        countdownText = (TextView) root.findViewById(R.id.iv_close_button_bg1);
        countdownLabel = root.findViewById(R.id.skipdelayLayout);
        skipView = root.findViewById(R.id.skipLayout);
        adTimeText = (TextView) root.findViewById(R.id.iv_close_button_bg);
        root.findViewById(R.id.iv_vmax_smallscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(COLLAPSE, videoView.getCurrentPosition());
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(SKIP, videoView.getCurrentPosition());
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Seeking before start makes the dialog continue where the inline player stopped
                // instead of from the beginning.
                videoView.seekTo(startPosition);
                videoView.start();
                timeUpdateEnabled = true;
                new Thread(new IncontentPlaybackPoller(IncontentDialogFragment.this)).start();
                // With seconds left, a timer ticking each second runs for skipCounter × 1000 ms,
                // so 5 gives 5000 ms. Otherwise the skip control shows only when the count is
                // exactly 0, and a negative count hides it.
                if (skipCounter > 0) {
                    countdownTimer = (VideoCountdownTimer) new VideoCountdownTimer(IncontentDialogFragment.this, skipCounter * 1000L, 1000L).start();
                } else {
                    skipView.setVisibility(skipCounter == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the reported position is the full duration, so the listener sees
                // the video as played to its end.
                close(COMPLETED, mp.getDuration());
            }
        });
        videoView.setVideoPath(videoPath);
        return root;
    }

    private void close(String action, int position) {
        // The listener is told before dismiss, and it must have been given through setVideo.
        dismissListener.handleDialogDissmiss(action, position, skipCounter);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        timeUpdateEnabled = false;
        // The timer exists only if onPrepared found seconds left, so it may be null here.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Releases the media player so playback does not go on after the dialog's views are gone.
        videoView.stopPlayback();
        super.onDestroyView();
    }
}
