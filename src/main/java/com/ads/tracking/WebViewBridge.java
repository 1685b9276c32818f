/*
 * Bridge factory that keeps one ActivityHost per activity in a static map, and one StateSource
 * shared by all instances. The constructor registers a watcher for an activity not yet in the map;
 * that watcher's destruction callback reaches attachActivity, which removes the entry. getBridge
 * wraps a BridgeSupplier in a DeferredInvocationHandler listener, or returns a no-op listener if
 * building fails.
 */
package com.ads.tracking;

import android.app.Activity;

import com.ads.tracking.base.exception.ExceptionReporter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * {@link JsBridgeFactory} that watches the given {@link Activity} and builds {@link VideoAdListener} bridges
 * for it.
 */
class WebViewBridge extends JsBridgeFactory implements ActivityListener {

    private static final AtomicReference<StateSource> configRef = new AtomicReference();
    private static final ConcurrentMap<Activity, ActivityHost> watchers = new ConcurrentHashMap();
    private final ClientTracker tracker;
    final ActivityHost watcher;

    WebViewBridge(Activity activity) {
        this.tracker = new DefaultClientTracker();

        if (!watchers.containsKey(activity)) {
            ActivityWatcher cw = new ActivityWatcher(activity, this);
            // putIfAbsent settles a race between constructors for the same activity: only the
            // constructor whose watcher was stored registers callbacks, and every constructor then
            // reads the stored watcher.
            if (((ActivityHost) watchers.putIfAbsent(activity, cw)) == null) {
                cw.refresh();
            }
        }
        this.watcher = (ActivityHost) watchers.get(activity);

        if (configRef.get() == null) {
            activity.getApplicationContext();
            StateSource fallback = new NoOpStateSource();
            StateSource config;

            try {
                config = new StateMonitor();
            } catch (Exception e) {
                ExceptionReporter.report(e);
                config = fallback;
            }
			// Keeps the first state source stored, so a racing constructor's StateMonitor is
			// discarded. A StateMonitor that throws is reported and replaced by a NoOpStateSource.
			configRef.compareAndSet(null, config);
        }
    }


	private VideoAdListener buildBridge(String str) {
		StateSource config = configRef.get();

		return DeferredInvocationHandler.create(config, new BridgeSupplier(this, str, config), new VideoAdListenerMethods());
	}

    @Override
    public VideoAdListener getBridge(String str) {
        try {
            return buildBridge(str);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return new NoOpVideoAdListener();
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        watchers.remove(activity);
    }
}
