/*
 * Reports OFF permanently and drops listeners, so a handler relying on it is never switched on.
 */
package com.ads.tracking;

class NoOpStateSource implements StateSource {

    @Override
    public SwitchState getState() {
        return SwitchState.OFF;
    }

    @Override
    public void addListener(StateListener listener) {
        //noop
    }
}
