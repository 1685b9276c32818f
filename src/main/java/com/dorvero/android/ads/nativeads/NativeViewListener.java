package com.dorvero.android.ads.nativeads;

import android.view.ViewGroup;

/**
 * Tells whether the native ad's media view could play its video.
 */
public interface NativeViewListener {

    void onAttachFailed(String errorMessage);

    void onAttachSuccess(ViewGroup view);
}
