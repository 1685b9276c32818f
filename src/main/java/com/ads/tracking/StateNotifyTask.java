/*
 * Delivers one fixed state to its owner's callback, reporting any exception instead of letting it
 * propagate to the thread that runs it.
 */
package com.ads.tracking;

import com.ads.tracking.base.exception.ExceptionReporter;

class StateNotifyTask implements Runnable {
    final StateUpdateTask owner;
    final SwitchState state;

    StateNotifyTask(StateUpdateTask owner, SwitchState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            owner.callback.onStateChanged(state);
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }
}
