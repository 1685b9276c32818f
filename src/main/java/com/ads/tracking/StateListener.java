/*
 * Notified of switch transitions, with one method for turning on and one for turning off.
 */
package com.ads.tracking;

public interface StateListener {

    void onEnabled();

    void onDisabled();
}
