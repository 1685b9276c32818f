/*
 * Runs background tasks on one thread pool that is created lazily and shared by every caller.
 * execute wraps each task in a Runnable and submits it to the pool.
 */
package welledor.android.com.welledor.executor.impl;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;

/**
 * The one executor of the app: a small thread pool shared by every presenter.
 */
public class ThreadPoolTaskExecutor implements TaskExecutor {

    private static ThreadPoolTaskExecutor instance;

    /**
     * Because the LinkedBlockingQueue has no bound, it never fills, so the pool stays at 3 threads
     * and the maximum of 5 is never reached; the 120-second keep-alive applies only to threads
     * beyond the core 3.
     */
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 5, 120, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * Synchronized, so that concurrent first calls create only one instance.
     */
    public static synchronized ThreadPoolTaskExecutor getInstance() {
        if (instance == null) {
            instance = new ThreadPoolTaskExecutor();
        }
        return instance;
    }

    @Override
    public void execute(final BackgroundTask task) {
        // submit's Future is discarded, so an exception thrown by task.execute() is stored in that
        // Future and reported nowhere.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }
}
