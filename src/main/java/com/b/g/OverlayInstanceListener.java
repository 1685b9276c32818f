/*
 * Receives each new FloatingWidget instance and stores it in OverlayManager.overlay. It then
 * copies the current AppFlags.shouldHide value onto it, so a hide flag set earlier also applies to
 * the new instance.
 */
package com.b.g;

import com.b.d.CallbackRegistry;
import com.b.f.FloatingWidget;
import com.b.i.AppFlags;

final class OverlayInstanceListener implements CallbackRegistry.OverlayListener{
    @Override
    public void onOverlayReady(FloatingWidget instance) {
        // A null instance is stored as well, replacing the previous one. Both branches then skip
        // it.
        OverlayManager.overlay = instance;
        // Apply the current hide flag to the newly provided overlay
        if (OverlayManager.overlay != null && AppFlags.shouldHide)
        {
            OverlayManager.overlay.setShouldHide(true);

        }
        else if(OverlayManager.overlay != null && !AppFlags.shouldHide) {
            OverlayManager.overlay.setShouldHide(false);
        }
    }
}
