package com.b.f;

/**
 * A Runnable posted by JsBridge.reload that calls refreshWidget(true, true). It catches any
 * exception so none reaches the thread running it.
 */
class RefreshTask implements Runnable {

    final JsBridge bridge;

    RefreshTask(JsBridge bridge) {
        this.bridge = bridge;
    }

	@Override
	public void run()
	{
		try
		{
			bridge.widget.refreshWidget(true, true);
		}
		catch(Exception e) {}
	}
}
