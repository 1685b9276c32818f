package com.ads.tracking.base.exception;

/**
 * Unchecked, so JsBridgeFactory.create can catch it around a constructor that declares nothing.
 */
public class TrackingException extends RuntimeException {
    public TrackingException(String message) {
        super(message);
    }
}
