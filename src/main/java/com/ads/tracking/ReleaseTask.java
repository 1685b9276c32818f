package com.ads.tracking;

/**
 * Clears the tracker's view tracker and destroys its WebView.
 */
class ReleaseTask implements Runnable {
	final BaseTracker bridge;

	ReleaseTask(BaseTracker tracker) {
		bridge = tracker;
	}

	@Override
	public void run() {
		bridge.viewTracker = null;
		// The null check and reset let run be called twice without destroying the WebView twice.
		if (bridge.webView != null) {
			bridge.webView.destroy();
			bridge.webView = null;
		}
	}
}
