package com.ads.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ads.tracking.base.exception.ExceptionReporter;

/**
 * The Activity callbacks registered by the {@link ActivityWatcher} to track the state of the watched activity.
 */
class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    final ActivityWatcher watcher;

    ActivityCallbacks(ActivityWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * Compared with equals against the weakly held activity; a cleared reference matches nothing.
     */
    private boolean isWatchedActivity(Activity activity) {
        Activity stored = (Activity) watcher.activityRef.get();
        return stored != null && stored.equals(activity);
    }

    /**
     * Creation does not change the watcher's state, and neither does saving instance state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the watched activity's destruction unregisters these callbacks and is passed to
        // the listener. Exceptions are reported rather than thrown, so the app's lifecycle
        // dispatch continues.
        try {
            if (isWatchedActivity(activity)) {
                this.watcher.paused = false;
                ((Application) this.watcher.applicationRef.get()).unregisterActivityLifecycleCallbacks(this);
                if (this.watcher.listener != null) {
                    this.watcher.listener.attachActivity(activity);
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause and stop mark the watcher paused; start and resume clear the flag.
        if (isWatchedActivity(activity)) {
            this.watcher.paused = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isWatchedActivity(activity)) {
            this.watcher.paused = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isWatchedActivity(activity)) {
            this.watcher.paused = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isWatchedActivity(activity)) {
            this.watcher.paused = true;
        }
    }
}
