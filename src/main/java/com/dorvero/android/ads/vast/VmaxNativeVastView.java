/*
 * A VastVideoView whose only change is that openVideo installs a NativeVastPreparedListener bound
 * to this view on each new player.
 */
package com.dorvero.android.ads.vast;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The video view of native video ads.
 */
public class VmaxNativeVastView extends VastVideoView {

    final String logTag = "vmax";

    public VmaxNativeVastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    MediaPlayer.OnPreparedListener preparedListener() {
        return new NativeVastPreparedListener(this);
    }
}
