/*
 * A Runnable that calls showWidget(true) on the bridge's widget; JsBridge.init posts it to the
 * main thread.
 */
package com.b.f;

class ShowTask implements Runnable {

    final JsBridge bridge;

    ShowTask(JsBridge bridge) {
        this.bridge = bridge;

    }

    @Override
	public void run()
	{
		bridge.widget.showWidget(true);
	}
}
