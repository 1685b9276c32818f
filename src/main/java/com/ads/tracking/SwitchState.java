/*
 * Two-position switch; StateMonitor starts at OFF, and deferred proxies forward calls only in ON.
 */
package com.ads.tracking;

public enum SwitchState {
    OFF,
    ON
}
