/*
 * Supplies a bridge whose methods do nothing, creating a new no-op listener for each session id.
 */
package com.ads.tracking;

public class DefaultTrackerFactory extends JsBridgeFactory {

    @Override
    public VideoAdListener getBridge(String adSessionId) {
        return new NoOpVideoAdListener();
    }
}
