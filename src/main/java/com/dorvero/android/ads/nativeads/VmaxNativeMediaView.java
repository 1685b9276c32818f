/*
 * Builds a native ad's video view from a layout and starts loading the video at once. The first
 * outcome becomes one NativeViewListener call: success hands back this whole frame once the player
 * is prepared, and failure passes a message naming the player's error code. The loading spinner is
 * hidden only on success.
 */
package com.dorvero.android.ads.nativeads;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvero.android.ads.R;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.vast.VmaxNativeVastView;

/**
 * The video of a native ad; it reports to its listener once the video is ready or has failed.
 */
public class VmaxNativeMediaView extends FrameLayout {

    private final VmaxNativeVastView videoView;

    public VmaxNativeMediaView(Context context, String videoPath, VmaxAdView adView, String adSpotId, final NativeViewListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.vmax_native_mediaview_layout, this, true);
        final View progress = findViewById(R.id.pb_video_loading);
        videoView = (VmaxNativeVastView) findViewById(R.id.vv_vast_video);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progress.setVisibility(GONE);
                listener.onAttachSuccess(VmaxNativeMediaView.this);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onAttachFailed("Video error " + what);
                // Returning true marks the error as handled, so VideoView shows no dialog and no
                // completion event follows.
                return true;
            }
        });
        videoView.setVideoPath(videoPath);
        // Calling start before preparation only records the wish to play; VideoView begins
        // playback once the video is prepared.
        videoView.start();
    }
}
