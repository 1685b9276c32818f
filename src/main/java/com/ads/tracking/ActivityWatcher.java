/*
 * Watches one activity through weak references to it and its application, so neither is kept alive
 * by the watcher. refresh registers an ActivityCallbacks once; those callbacks keep the shared
 * paused flag current and, when the activity is destroyed, unregister themselves and call the
 * listener.
 */
package com.ads.tracking;

import android.app.Activity;
import android.app.Application;

import com.ads.tracking.base.util.ArgumentChecks;

import java.lang.ref.WeakReference;

/**
 * Watches the lifecycle of an activity and reports its destruction to a listener.
 */
class ActivityWatcher implements ActivityHost {

    final WeakReference<Application> applicationRef;
    final WeakReference<Activity> activityRef;
    final ActivityListener listener;
    /**
     * Written by ActivityCallbacks: true after the watched activity pauses or stops, false after
     * it starts, resumes or is destroyed.
     */
    boolean paused;
    private boolean registered;

    ActivityWatcher(Activity activity, ActivityListener listener) {
        ArgumentChecks.checkNotNull(activity);
        applicationRef = new WeakReference(activity.getApplication());
        activityRef = new WeakReference(activity);
        this.listener = listener;
        registered = false;
    }

    @Override
    public boolean isReady() {
        // Returns false until refresh has registered callbacks and a pause or stop has been seen.
        return paused;
    }

    @Override
    public void refresh() {
        if (!registered) {
            ActivityCallbacks activityCallbacks = new ActivityCallbacks(this);
            ((Application) applicationRef.get()).registerActivityLifecycleCallbacks(activityCallbacks);
            registered = true;
        }
    }

    @Override
    public Activity getActivity() {
        return (Activity) activityRef.get();
    }
}
