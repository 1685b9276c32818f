/*
 * Sends the attributes held by the parent poll's parent to the "/v2/device/set/attributes"
 * endpoint. It holds the activity only through a weak reference, so a delayed post does not keep
 * that activity alive. bindActivity must be called before run. The request is skipped if the
 * activity has been collected or the widget is disabled.
 */
package com.b.f;

import android.app.Activity;

import com.b.e.ApiRequestTask;

import java.lang.ref.WeakReference;

class ActivityAttributesTask implements Runnable {

    final AttributesPollTask parent;
    WeakReference activityRef;

    ActivityAttributesTask(AttributesPollTask parent) {
        this.parent = parent;
    }

    public Runnable bindActivity(Activity activity)
	{
		activityRef = new WeakReference(activity);
		return this;
	}
	
    @Override
	public void run()
	{
		if(activityRef.get() != null && !parent.parent.widget.disabled)
		{
			ApiRequestTask request = new ApiRequestTask(parent.parent.widget.overlay, FloatingWidget.host + "/v2/device/set/attributes", FloatingWidget.appId, FloatingWidget.appSecret, parent.parent.attributes, parent.parent.widget.params, (Activity) activityRef.get(), false, null, null, null, null, parent.parent.widget.tracker);
			request.executeTask();
		}
	}
}
