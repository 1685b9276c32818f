package com.ads.tracking;

/**
 * Represents a computation that determines whether a thing is available.
 */
interface Availability {

    /**
     * Single abstract method, so it can be implemented with a lambda.
     */
    boolean isAvailable();
}
