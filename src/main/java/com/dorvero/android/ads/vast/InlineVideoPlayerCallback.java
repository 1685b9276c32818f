/*
 * Turns the inline player's events into ad state: completion and error hand off to
 * handleAdCompletionTask and cancel the visibility timer, play restores or starts playback and
 * shows the controls, and resume restarts the visibility timer.
 */
package com.dorvero.android.ads.vast;

import android.util.Log;
import android.view.View;

import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayer;

final class InlineVideoPlayerCallback implements VMAXVideoPlayer.PlayerCallback {
private VmaxVastInlineVideo video;
InlineVideoPlayerCallback(VmaxVastInlineVideo video){
	this.video=video;
}
public void onCompleted() {
    Log.i("vmax", "Inline onCompleted");
    // completionHandled keeps the completion task from running twice; playbackCompleted is set
    // just before it runs.
    if (!video.completionHandled) {
        video.playbackCompleted = true;
        video.handleAdCompletionTask(true);
    }
    if (video.visibilityTimer != null)
        video.visibilityTimer.cancel();
}

public void onError() {
    Log.i("vmax", "Inline onError");
    // On error the player layout is hidden and completion is reported with false.
    video.playerLayout.setVisibility(View.GONE);
    video.handleAdCompletionTask(false);

    if (video.visibilityTimer != null)
        video.visibilityTimer.cancel();
}

public void onPause() {
    Log.i("vmax", "Inline onPause");
}

@Override
    public void onPlay() {
    Log.i("vmax", "Inline onPlay");

    // A saved paused flag means playback seeks to the saved position and plays again; otherwise
    // the visibility timer starts as for a first play.
    if (video.savedState.containsKey("do_video_paused")) {
        int videoTimeLeft = video.savedState.getInt("video_paused_position");
        video.videoPlayer.seekTo(videoTimeLeft);
        video.videoPlayer.play();
        video.show(36000000);
    } else {
    	Log.i("vmax","onPrepared 1");	    	
    	video.startVisibilityTimer();
        video.show(36000000);
    }
    video.playerLayout.setVisibility(View.VISIBLE);
    video.controlsView.setVisibility(View.VISIBLE);
    // hideControls overrides the VISIBLE set just above.
    if (video.hideControls)
        video.controlsView.setVisibility(View.GONE);
}

@Override
    public void onResume() {
    Log.i("vmax", "Inline onResume");
    video.startVisibilityTimer();
}
}
