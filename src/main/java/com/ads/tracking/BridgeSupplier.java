/*
 * Builds a new VideoAdTracker on every getTarget call, from the stored name, the bridge's activity
 * watcher and the state source, and always returns it as a present Maybe.
 */
package com.ads.tracking;

import com.ads.tracking.base.functional.Maybe;

/**
 * Supplies the {@link VideoAdListener} target of a bridge.
 */
class BridgeSupplier implements TargetProvider<VideoAdListener> {
	final WebViewBridge bridge;
	final String name;
	final StateSource config;

	BridgeSupplier(WebViewBridge bridge, String name, StateSource config) {
		this.bridge = bridge;
		this.name = name;
		this.config = config;
	}

	@Override
	public Maybe<VideoAdListener> getTarget() {
		VideoAdTracker result = new VideoAdTracker(name, bridge.watcher, config);
		return Maybe.of(result);
	}
}
