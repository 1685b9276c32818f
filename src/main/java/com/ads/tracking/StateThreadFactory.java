package com.ads.tracking;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the background daemon thread on which the StateMonitor fetches the switch state.
 */
class StateThreadFactory implements ThreadFactory {
    final StateMonitor monitor;

    StateThreadFactory(StateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "TrackingStateMonitor");
        thread.setDaemon(true);
        return thread;
    }
}
