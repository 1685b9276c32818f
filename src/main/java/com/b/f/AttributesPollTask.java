/*
 * A timer task that waits for the overlay's web view to exist. Once it appears, it posts an
 * ActivityAttributesTask onto the widget with a two-second delay, and that task sends the
 * attributes.
 */
package com.b.f;

import java.util.Timer;
import java.util.TimerTask;

class AttributesPollTask extends TimerTask {

    final SendAttributesTask parent;
    final Timer timer;

    AttributesPollTask(SendAttributesTask parent, Timer timer) {
        this.parent = parent;
        this.timer = timer;
    }

	@Override
	public void run()
	{
		parent.widget.attributePolls++;
		try
		{
			// The counter lives on the widget and is incremented before this check. With a 200 ms
			// start and 500 ms period, the 15th tick comes at 7200 ms and ends polling even if
			// there is still no web view. Resetting the counter to zero lets a later send count
			// afresh.
			if(parent.widget.overlay.getWebView() != null || parent.widget.attributePolls > 14) // Run for 7 seconds max
			{
				timer.cancel();
				parent.widget.attributePolls = 0;
				
				if(parent.widget.overlay.getWebView() != null)
				{	
					ActivityAttributesTask atTask = new ActivityAttributesTask(this);
					Runnable runnable = atTask.bindActivity(parent.widget.getActivity());
					parent.widget.postDelayed(runnable, 2000);
				}
			}
		}
		catch(Exception e)
		{
			// Any exception, such as a null overlay when getWebView is called, also stops the
			// timer and resets the counter, so the task stops firing.
			timer.cancel();
			parent.widget.attributePolls = 0;
		}
	}
}
