package com.dorvero.android.ads.vast;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * The video view of frame ads: the video fills the screen's width less a margin on each side, so
 * the frame around it shows.
 */
public class VastVideoViewFrame extends VastVideoView {

    int mVideoWidth;
    int mVideoHeight;
    final Context activityContext;
    final Context context;
    int marginDp;

    public VastVideoViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activityContext = context;
        this.context = context;
    }

    @Override
    SurfaceHolder.Callback surfaceCallback() {
        return new VastVideoFrameSurfaceCallback(this);
    }

    @Override
    MediaPlayer.OnPreparedListener preparedListener() {
        return new VastVideoFramePreparedListener(this);
    }
}
