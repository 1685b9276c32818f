/*
 * Sends a JSON attribute set to the "/v2/device/set/attributes" endpoint. If the overlay's web
 * view exists, the request goes out at once with loading shown, unless the widget is disabled.
 * Otherwise AttributesPollTask waits for the web view, and ActivityAttributesTask then sends these
 * same attributes two seconds later without loading.
 */
package com.b.f;

import com.b.e.ApiRequestTask;

import java.util.Timer;

import org.json.JSONObject;

class SendAttributesTask implements Runnable {

    final FloatingWidget widget;
    final JSONObject attributes;

    SendAttributesTask(FloatingWidget widget, JSONObject attributes) {
        this.widget = widget;
        this.attributes = attributes;
    }

    @Override
	public void run()
	{
		try
		{
			if(widget.overlay.getWebView() == null)
	        {
				final Timer timer = new Timer();
	        	timer.schedule(new AttributesPollTask(this, timer), 200, 500); // Every half second
	        }
			else
			{
				if(!widget.disabled)
				{
					ApiRequestTask request = new ApiRequestTask(widget.overlay, FloatingWidget.host + "/v2/device/set/attributes", FloatingWidget.appId, FloatingWidget.appSecret, attributes, widget.params, widget.getActivity(), true, null, null, null, null, widget.tracker);
					request.executeTask();
				}
			}
		}
		catch(Exception e){}
	}
}
