/*
 * A Runnable that refreshes whatever instance OverlayManager.overlay holds when it runs, so one
 * must have been set first.
 */
package com.b.g;

final class OverlayRefreshTask implements Runnable {
    @Override
    public void run(){
        OverlayManager.overlay.refresh();
    }
}
