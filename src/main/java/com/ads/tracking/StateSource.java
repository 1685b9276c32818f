/*
 * Source of the current on/off state that also accepts listeners for its transitions.
 */
package com.ads.tracking;

interface StateSource {

    SwitchState getState();

    void addListener(StateListener sl);
}
