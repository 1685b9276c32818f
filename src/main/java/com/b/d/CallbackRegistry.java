package com.b.d;

import com.b.f.FloatingWidget;

/** Where a new overlay widget announces itself. */
public class CallbackRegistry {
    public static OverlayListener overlayListener;

    public interface OverlayListener {
        void onOverlayReady(FloatingWidget instance);
    }
}
