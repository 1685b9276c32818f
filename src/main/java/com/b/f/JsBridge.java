/*
 * Exposes widget operations to JavaScript in the overlay's web view. The page reports lifecycle
 * events such as init, close and dismiss, and reads settings and session data as JSON strings. It
 * also sends data to the host's API through ApiRequestTask. JavaScript interface calls arrive off
 * the main thread, so view work is wrapped in Runnable tasks and posted through MainThreadUtil.
 * All shared state lives on the widget: initialized, disabled, session, params, tracker and the
 * listeners.
 */
package com.b.f;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.b.b.WidgetPosition;
import com.b.d.DismissListener;
import com.b.d.ResultListener;
import com.b.d.WebCallbacks;
import com.b.e.ApiRequestTask;
import com.b.e.DeviceInfoTask;
import com.b.i.MainThreadUtil;

import org.json.JSONObject;

class JsBridge implements WebCallbacks {

    final FloatingWidget widget;

    JsBridge(FloatingWidget widget) {
        this.widget = widget;
    }

	@JavascriptInterface
	@Override
	public void init() {
		// The flag is set before any dispatch, so it holds even when no activity is attached and
		// nothing is posted.
		widget.initialized = true;
		try {
			
			// Without the activity-context flag, the task is posted with the application context
			// and only syncs device info. With the flag, the activity itself is used and the
			// widget is shown.
			if(!FloatingWidget.useActivityContext)
			{
				DeviceSyncTask deviceTask = new DeviceSyncTask(this);
				if(widget.getActivity() != null) MainThreadUtil.runOnMainThread(widget.getActivity().getApplicationContext(), deviceTask, 0);
			}
			else
			{
				ShowTask showTask = new ShowTask(this);
				if(widget.getActivity() != null) MainThreadUtil.runOnMainThread(widget.getActivity(), showTask, 0);
			}
		} catch (Exception e)
        {
        }
	}
	
	@JavascriptInterface
	@Override
	public void openUrl(String url)
	{
		if(!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
		
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, 
		    Uri.parse(url));
			widget.getActivity().startActivity(intent);
		}
		catch(Exception e)
		{}
	}
	
	@JavascriptInterface
	@Override
	public void postData(String endpoint, String params)
	{
		// Nothing is sent when params is null or empty, or when the widget is disabled. The params
		// string goes in the eleventh constructor argument, whereas postJson passes a parsed
		// object in the fifth.
		if(params != null && params.length() >= 1 && !widget.disabled)
		{
			ApiRequestTask request = new ApiRequestTask(widget.overlay, FloatingWidget.host + endpoint, FloatingWidget.appId, FloatingWidget.appSecret, null, widget.params, widget.getActivity(), false, null, null, params, null, widget.tracker);
			request.executeTask();
		}
	}
	
	@JavascriptInterface
	@Override
	public void postJson(String endpoint, String json, String showLoading)
    {
		try
		{
			// Invalid JSON throws here, and the outer catch drops the whole call, so nothing is
			// sent.
			JSONObject data = new JSONObject(json);
			
			boolean shouldLoad = false;
			
			if(showLoading != null)
            {
                try {
					// Boolean.valueOf gives true only for "true", ignoring case. Any other text,
					// such as "1" or "yes", leaves loading off.
					shouldLoad = Boolean.valueOf(showLoading);
				}
                catch (Exception e)
                { }
            }
			if(!widget.disabled)
			{
				ApiRequestTask request = new ApiRequestTask(widget.overlay, FloatingWidget.host + endpoint, FloatingWidget.appId, FloatingWidget.appSecret, data, widget.params, widget.getActivity(), shouldLoad, null, null, null, null, widget.tracker);
				request.executeTask();
			}
		} catch (Exception e)
        {
        }
	}

	@JavascriptInterface
	@Override
	public void setVisible(boolean isVisible)
	{
		if(widget.overlay != null) widget.overlay.setVisible(isVisible);
	}

	@JavascriptInterface
	@Override
	public void reload() {
		// Posted with the application context. RefreshTask calls refreshWidget(true, true), while
		// refreshSilently's task passes (true, false).
		RefreshTask refreshTask = new RefreshTask(this);
		if(widget.getActivity() != null) MainThreadUtil.runOnMainThread(widget.getActivity().getApplicationContext(), refreshTask, 0);
	}
	
	@JavascriptInterface
	@Override
	public void postWithExtras(String endpoint, String params, String extras)
	{
		// Sends when at least one of params or extras is non-empty, and an empty one is passed as
		// null. With params "" and extras "x", only extras goes out, in the twelfth argument.
		if(((params != null && params.length() >= 1) || (extras != null && extras.length() >= 1)) && !widget.disabled)
		{
			ApiRequestTask request = new ApiRequestTask(widget.overlay, FloatingWidget.host + endpoint, FloatingWidget.appId, FloatingWidget.appSecret, null, widget.params, widget.getActivity(), false, null, null, params != null && params.length() >= 1 ? params : null, extras != null && extras.length() >= 1 ? extras : null, widget.tracker);
			request.executeTask();
		}
	}
	
	@JavascriptInterface
	@Override
	public void notifyClose()
	{
		try
		{
			// The activity takes precedence: if it implements ResultListener, the widget's own
			// resultListener is not called. The result code and data are read from the session.
			if(widget.getActivity() != null && widget.getActivity() instanceof ResultListener)
			{
				ResultListener listener = (ResultListener)(widget.getActivity());
				listener.onResult(widget.session.getResultCode(), widget.session.getResultData());
			}
			
			else if(widget.resultListener != null)
				widget.resultListener.onResult(widget.session.getResultCode(), widget.session.getResultData());
		
			// Reached whether one listener or none was called. With a null session this throws,
			// the catch swallows it, and accepted stays unset.
			widget.session.setAccepted(true);
		}
		catch(Exception e)
		{}
	}
	
	@JavascriptInterface
	@Override
	public void syncDeviceInfo() {
		// Starts DeviceInfoTask directly from the calling thread, instead of posting through the
		// widget as init does.
		DeviceInfoTask syncTask = new DeviceInfoTask(widget.getActivity());
		syncTask.execute();
	}
	
	@JavascriptInterface
	@Override
	public String getData()
	{
		// A missing session yields "{}", so the page always receives parseable JSON.
		return (widget.session != null) ? widget.session.toJson() : "{}";
	}
	
	@JavascriptInterface
	@Override
	public void onDismiss()
	{
		try
		{
			if(widget.getActivity() != null && widget.getActivity() instanceof DismissListener)
			{
				DismissListener listener = (DismissListener)(widget.getActivity());
				listener.onDismissed();
			}
			
			else if(widget.dismissListener != null)
				widget.dismissListener.onDismissed();
			
			widget.session.setAccepted(true);
		}
		catch(Exception e)
		{}
	}

	@JavascriptInterface
	@Override
	public String getSettings() {
		String settings = "{}";
		if(widget.overlay != null)
		{
			// The three right-side positions map to 1 and every other position maps to 0. For
			// example, MIDDLE_RIGHT gives "1".
			int position = (widget.overlay.getPosition() == WidgetPosition.TOP_RIGHT || widget.overlay.getPosition() == WidgetPosition.BOTTOM_RIGHT || widget.overlay.getPosition() == WidgetPosition.MIDDLE_RIGHT) ? 1 : 0;
			boolean accepted = false;
			if(widget.session != null) accepted = widget.session.hasAccepted();
			// Every value is written as a quoted string, so the page gets "position" : "1" rather
			// than a number, and "hasaccepted" : "false" rather than a boolean. Without an overlay
			// the result stays "{}".
			settings = "{\"version\": \"" + widget.overlay.getVersion() + "\", \"language\": \"" + widget.overlay.getLanguage() + "\", \"host\": \"" + FloatingWidget.host + "\", \"position\" : \"" + position + "\", \"sdk_ver\" : \"14\", \"hasaccepted\" : \"" + accepted + "\"}";
		}
		return settings;
	}
	
	@JavascriptInterface
	@Override
	public void refreshSilently()
	{
		try
		{
			// Setting accepted sits in its own try, so a null session does not stop the refresh
			// posted next.
			widget.session.setAccepted(true);
		}
		catch(Exception e) {}
		
		SilentRefreshTask refreshTask = new SilentRefreshTask(this);
		if(widget.getActivity() != null) MainThreadUtil.runOnMainThread(widget.getActivity().getApplicationContext(), refreshTask, 0);
	}
}
