/*
 * If the widget has no content yet, starts a timer that runs ReadyPollTask every half second until
 * content appears. If content already exists, nothing is scheduled.
 */
package com.b.f;

import java.util.Timer;

class PollReadyTask implements Runnable {

    final FloatingWidget widget;

    PollReadyTask(FloatingWidget widget) {
        this.widget = widget;
    }

    @Override
	public void run()
	{
		try
		{
			if(widget.getContent() == null)
	        {
				final Timer timer = new Timer();
	        	timer.schedule(new ReadyPollTask(this, timer), 0, 500); // Every half second
	        	
	        }
		}
		catch(Exception e){}
	}
}
