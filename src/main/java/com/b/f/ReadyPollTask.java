/*
 * A timer task that counts ticks in the widget's readyPolls field. It cancels its own timer once
 * content appears or the count passes the limit.
 */
package com.b.f;

import java.util.Timer;
import java.util.TimerTask;

class ReadyPollTask extends TimerTask {

    final PollReadyTask parent;
    final Timer timer;

    ReadyPollTask(PollReadyTask parent, Timer timer) {
        this.parent = parent;
        this.timer = timer;
    }

    @Override
	public void run()
	{
		parent.widget.readyPolls++;
		try
		{
			// The count is incremented before this check and the first tick runs at once. So the
			// 101st tick, at 50,000 ms, ends polling. Resetting the count to zero lets a later
			// poll start over.
			if(parent.widget.getContent() != null || parent.widget.readyPolls > 100) // Run for 50 seconds max
			{
				timer.cancel();
				parent.widget.readyPolls = 0;
			}
		}
		catch(Exception e)
		{
			timer.cancel();
			parent.widget.readyPolls = 0;
		}
	}
}
