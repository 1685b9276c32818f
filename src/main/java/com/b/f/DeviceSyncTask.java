/*
 * A Runnable that calls the widget's syncDeviceInfo, so that JsBridge.init can post that call to
 * the main thread.
 */
package com.b.f;

class DeviceSyncTask implements Runnable {

    final JsBridge bridge;

    DeviceSyncTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
	public void run()
	{
		bridge.widget.syncDeviceInfo();
	}
}
