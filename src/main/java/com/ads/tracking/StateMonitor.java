/*
 * Holds a process-wide switch state in static fields, starting at OFF. The first instance starts a
 * single background executor and submits one update task, whose callback writes the shared state
 * and notifies the shared listeners.
 */
package com.ads.tracking;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicReference;

class StateMonitor implements StateSource {
    private static final AtomicReference<ExecutorService> executorRef = new AtomicReference<ExecutorService>();
    /**
     * Static and concurrent, so listeners added from any instance or thread are seen while the
     * callback iterates.
     */
    static final Queue<StateListener> listeners = new ConcurrentLinkedQueue<StateListener>();

    /**
     * Volatile, so a state written by the background thread is visible to readers on other
     * threads.
     */
    static volatile SwitchState state = SwitchState.OFF;

    StateMonitor() {
        if (executorRef.get() == null) {
            ThreadFactory factory = new StateThreadFactory(this);
            ExecutorService bg = Executors.newSingleThreadExecutor(factory);

            // Only the executor that wins the compare-and-set receives the update task, so the
            // task is submitted once even when instances are created concurrently.
            if (executorRef.compareAndSet(null, bg)) {
                executorRef.get().submit(new StateUpdateTask("POKK", new StateMonitorCallback(this)));
            }
        }
    }

    @Override
    public SwitchState getState() {
        return state;
    }

    @Override
    public void addListener(StateListener l) {
        listeners.add(l);
    }
}
