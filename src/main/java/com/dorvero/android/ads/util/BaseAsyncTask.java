/*
 * Runs a task's work on a shared pool of daemon worker threads and posts the result to the main
 * looper. There onPostExecute runs unless cancel was called before the result arrived. Cancelling
 * does not interrupt doInBackground; it only suppresses the main-thread step.
 */
package com.dorvero.android.ads.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs doInBackground on a worker thread, then onPostExecute on the main thread unless cancelled.
 */
public abstract class BaseAsyncTask {

    /**
     * A cached pool creates threads on demand and reuses idle ones; daemon threads do not keep the
     * JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "vmax-task");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Volatile because cancel may run on another thread while the posted runnable reads the flag
     * on the main thread.
     */
    private volatile boolean cancelled;

    protected abstract Object doInBackground(Object... params);

    protected void onPostExecute(Object result) {
    }

    public final BaseAsyncTask execute(final Object... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
