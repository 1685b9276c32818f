/*
 * Stores the new state in StateMonitor first, then calls onEnabled on each registered listener for
 * ON and onDisabled otherwise.
 */
package com.ads.tracking;

class StateMonitorCallback implements StateCallback {
    final StateMonitor monitor;

    StateMonitorCallback(StateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onStateChanged(SwitchState newState) {
        // Storing before notifying means that a listener reading getState during its callback
        // already sees the new value.
        StateMonitor.state = newState;

        for (StateListener listener : StateMonitor.listeners) {
            if (newState == SwitchState.ON) {
                listener.onEnabled();
            } else {
                listener.onDisabled();
            }
        }
    }
}
