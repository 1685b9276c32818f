/*
 * Tracks a MediaPlayer video ad by polling. startPolling schedules a ProgressPoller that calls
 * reportProgress every 200 ms, turning player state into start, pause, resume and quartile events
 * for dispatchEvent. buildPayload then adjusts outgoing events, relabelling an early completion
 * and filling in a missing play head. The fields below carry playback state between polls, and the
 * player is read through the inherited playerRef.
 */
package com.ads.tracking;

import android.media.MediaPlayer;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
class VideoAdTracker extends BaseTracker implements VideoAdListener {

    // started never resets, so AdVideoStart goes out at most once per tracker; paused alternates
    // between AdPaused and AdPlaying.
    private boolean started;
    private boolean paused;
    // Furthest position seen, in milliseconds; it stays -1 until a poll succeeds.
    private int maxPosition = -1;
    private int duration = -1;
    private int errorCount = 0;

    public VideoAdTracker(String url, ActivityHost activityHost, StateSource stateSource) {
        super(url, activityHost, stateSource);
    }

    /**
     * Poll the current position of the MediaPlayer and report start, pause, resume and quartile events.
     *
     * @return true if polling should continue
     */
    final boolean reportProgress() {
        boolean shouldRepeat = true;
        final MediaPlayer player = playerRef.get();

        if (player == null || isFinished()) {
            return false;
        }

        try {
            final int cleanDuration = player.getDuration();
            final int position = player.getCurrentPosition();
            final boolean isPlaying = player.isPlaying();

            final double milestoneStep = cleanDuration / 4.0;
            final double volume = getVolume();

            final Map<String, Object> params = new HashMap<String, Object>();

            if (position > maxPosition) {
                maxPosition = position;
            }
            if (duration < 0) {
                duration = cleanDuration;
            }

            if (isPlaying) {
                // At most one event per poll: start takes priority, then resume after a pause,
                // then the quartile check.
                if (!started) { // {AdVideoStart}
                    params.put("type", "AdVideoStart");
                    started = true;
                } else if (paused) { // {AdPlaying}
                    params.put("type", "AdPlaying");
                    paused = false;
                } else { // first three quarter milestones, each reported once
                    // With a 20000 ms duration the step is 5000: position 7300 gives index 0,
                    // 12000 gives index 1 and 16000 gives index 2. Positions under 5000 give -1
                    // and the end gives 3, and both are ignored.
                    int nextStep = (int) Math.floor(position / milestoneStep);
                    final int milestoneIndex = nextStep - 1;
                    boolean inMilestone = milestoneIndex > -1 && milestoneIndex < 3;

                    if (inMilestone) {
                        final String nextMilestone = milestones[milestoneIndex];
                        // The same quartile spans many polls, so each quartile is sent only once.
                        if (!sentMilestones.containsKey(nextMilestone)) {
                            params.put("type", nextMilestone);
                            sentMilestones.put(nextMilestone, 1);
                        }
                    }
                }
            } else if (!paused) { // {AdPaused}
                // Sent once per pause; the paused flag suppresses repeats until playback resumes
                // with AdPlaying.
                params.put("type", "AdPaused");
                paused = true;
            }

            if (params.containsKey("type")) {
                params.put("adVolume", volume);
                params.put("playHead", position);
                dispatchEvent(params);
            }
        } catch (Exception ex) {
            // Failures accumulate over the tracker's life. The count before incrementing must be
            // at most 3, so the first four failed polls keep polling and the fifth stops it.
            shouldRepeat = errorCount++ <= 3;
        }

        return shouldRepeat;
    }

    @Override
    protected Map<String, Object> getVideoMetadata() {
        // Reads size and duration directly from the player, so the player reference must still be
        // set when this runs.
        MediaPlayer player = playerRef.get();

        Map<String, Object> metadata = new HashMap<String, Object>();
        metadata.put("width", player.getVideoWidth());
        metadata.put("height", player.getVideoHeight());
        metadata.put("duration", player.getDuration());

        return metadata;
    }

    @Override
    public boolean trackVideoAd(Map<String, String> launchEvent, MediaPlayer player, View videoView) {

        boolean available;
        // If probing the player with getVideoHeight throws IllegalStateException, tracking is
        // refused with false; otherwise the inherited trackVideoAd decides.
        try {
            //noinspection ResultOfMethodCallIgnored
            player.getVideoHeight();
            available = true;
        } catch (IllegalStateException ex) {
            return false;
        }

        available = super.trackVideoAd(launchEvent, player, videoView);

        return available;
    }

    @Override
    public boolean trackVideoAd(Map launchEvent, Object player, View videoView) {
        // Casts and delegates, so a player that is not a MediaPlayer throws ClassCastException.
        return trackVideoAd(launchEvent, (MediaPlayer) player, videoView);
    }

    @Override
    protected JSONObject buildPayload(Map<String, Object> parameters) {

        // A completion more than 250 ms short of the duration, judged by the furthest position
        // reached, becomes AdStopped. For example, duration 30000 and maxPosition 29500 leave 500.
        if (duration - maxPosition > 250) {
            if (parameters.get("type").equals("AdVideoComplete")) {
                parameters.put("type", "AdStopped");
            }
        }
        // A missing play head falls back to the furthest position reached if the player is gone or
        // reading its position throws.
        if (!parameters.containsKey("playHead")) {
            Integer playHead;
            try {
                playHead = playerRef.get().getCurrentPosition();
            } catch (Exception ex) {
                playHead = maxPosition;
            }
            parameters.put("playHead", playHead);
        }
        return super.buildPayload(parameters);
    }

    @Override
    protected void startPolling() {
        super.startPolling();
        ProgressPoller poller = new ProgressPoller(this);
        // The first poll runs one 200 ms interval after the base class starts polling.
        handler.postDelayed(poller, 200);
    }
}
