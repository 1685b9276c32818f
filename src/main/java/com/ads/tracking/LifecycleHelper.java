package com.ads.tracking;

/**
 * Holds no state or behaviour of its own.
 */
class LifecycleHelper {
}
