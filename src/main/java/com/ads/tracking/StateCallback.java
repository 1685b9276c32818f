/*
 * Receives a new switch state, as delivered by StateNotifyTask.
 */
package com.ads.tracking;

interface StateCallback {
    void onStateChanged(SwitchState newState);
}
