/*
 * A Runnable posted by refreshSilently that calls refreshWidget(true, false). It swallows any
 * exception the refresh throws.
 */
package com.b.f;

class SilentRefreshTask implements Runnable {

    final JsBridge bridge;

    SilentRefreshTask(JsBridge bridge) {
        this.bridge = bridge;

    }

	@Override
	public void run()
	{
		try
		{
			bridge.widget.refreshWidget(true, false);
		}
		catch(Exception e) {}
	}
}
