/*
 * A lazily created singleton that implements MainThreadPoster by posting each runnable to a
 * Handler on the main looper, so the runnable later runs on the UI thread.
 */
package welledor.android.com.welledor.threading;

import android.os.Handler;
import android.os.Looper;

import welledor.android.com.welledor.executor.MainThreadPoster;

/**
 * Posts results to the main thread's looper.
 */
public class SchedulerProvider implements MainThreadPoster {

    private static SchedulerProvider instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling this for the first time at once cannot create two
     * instances.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (instance == null) {
            instance = new SchedulerProvider();
        }
        return instance;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
