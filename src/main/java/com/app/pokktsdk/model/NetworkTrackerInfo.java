/*
 * Immutable trio of integers that SendNetworkTrackerTask converts to decimal text and posts as
 * networkId, event and value.
 */
package com.app.pokktsdk.model;

public class NetworkTrackerInfo {
    private final int networkId;
    private final int eventType;
    private final int value;

    public NetworkTrackerInfo(int networkId, int eventType, int value) {
        this.networkId = networkId;
        this.eventType = eventType;
        this.value = value;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getEventType() {
        return eventType;
    }

    public int getValue() {
        return value;
    }
}
