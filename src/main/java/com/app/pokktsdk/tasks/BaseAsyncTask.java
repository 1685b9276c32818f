/*
 * Wraps an Android AsyncTask so that subclasses supply only the background work, which returns a
 * TaskResult that is routed to a TaskCallback as success or failure. Every submit method posts to
 * the main looper, where createTask builds a fresh AsyncTask and starts it, so callers may submit
 * from any thread. Below API 11 every path runs through plain execute. There, a shared one-permit
 * semaphore is taken in the background step and released only after the result is delivered, so
 * such tasks run one at a time.
 */
package com.app.pokktsdk.tasks;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.Logger;

import java.util.concurrent.Semaphore;

/**
 * @param <T>
 */
public abstract class BaseAsyncTask<T> {
    // Runs tasks one at a time on platforms without executeOnExecutor
    static Semaphore taskLock = new Semaphore(1);
    /**
     * Assigned on the main thread when a submit runs and null until then, which isStarted and
     * isCancelled rely on; each new submit replaces it.
     */
    AsyncTask<T, Integer, TaskResult> asyncTask = null;
    protected Context context;
    protected PokktConfig pokktConfig;
    protected TaskCallback taskCallback;

    /**
     * A new AsyncTask is built for each submission because one AsyncTask instance can only be
     * executed once. Its three callbacks just forward to this wrapper's methods.
     */
    final AsyncTask<T, Integer, TaskResult> createTask() {
        return new AsyncTask<T, Integer, TaskResult>() {
            @Override
            @SafeVarargs
            protected final TaskResult doInBackground(T... params) {
                // Below API 11 the permit is taken on the worker thread, so a second task blocks
                // here until the first one's onPostExecute releases it. A failed acquire is only
                // logged, and the work still runs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Logger.i("Task Try Lock Acquire");
                        BaseAsyncTask.taskLock.acquire();
                        Logger.i("Task Lock Acquired");
                    } catch (Exception e) {
                        Logger.printStackTrace("Failed to acquire lock", e);
                    }
                }
                return BaseAsyncTask.this.doInBackground(params);
            }

            @Override
            protected void onPreExecute() {
                BaseAsyncTask.this.onPreExecute();
            }

            @Override
            protected void onPostExecute(TaskResult taskResult) {
                // The result is handed to the callback before the permit is released, so the next
                // waiting task starts only after the callback has returned.
                BaseAsyncTask.this.onPostExecute(taskResult);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    BaseAsyncTask.taskLock.release();
                    Logger.i("Task Lock Release");
                }
            }
        };
    }

    /**
     * Runs on the worker thread. The TaskResult it returns arrives in onPostExecute on the main
     * thread, where a null result is ignored.
     */
    protected abstract TaskResult doInBackground(T... tArr);

    public BaseAsyncTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        this.context = context;
        this.pokktConfig = pokktConfig;
        this.taskCallback = taskCallback;
    }

    @SafeVarargs
    public final void execute(final T... params) {
        Logger.i("Execute Task");
        // Both creation and start happen in a runnable on the main looper, which satisfies
        // AsyncTask's need to be started from the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                BaseAsyncTask.this.asyncTask = BaseAsyncTask.this.createTask();
                BaseAsyncTask.this.asyncTask.execute(params);
            }
        });
    }

    protected void onPreExecute() {
    }

    /**
     * Only the SUCCESS and FAILURE types reach the callback, with the context, config and result
     * payload. A null callback, a null result or any other type is dropped without notice.
     */
    protected final void onPostExecute(TaskResult taskResult) {
        if (this.taskCallback != null && taskResult != null) {
            switch (taskResult.getTaskResultType()) {
                case TASK_RESULT_SUCCESS:
                    this.taskCallback.success(this.context, this.pokktConfig, taskResult.getResults());
                    return;
                case TASK_RESULT_FAILURE:
                    this.taskCallback.failure(this.context, this.pokktConfig, taskResult.getResults());
                    return;
                default:
                    return;
            }
        }
    }

    protected boolean isStarted() {
        return this.asyncTask != null;
    }

    protected boolean isCancelled() {
        // False both before any submit has run and while an uncancelled task exists.
        return this.asyncTask != null && this.asyncTask.isCancelled();
    }

    /**
     * From API 11 tasks go to SERIAL_EXECUTOR and run one after another. Below that it falls back
     * to execute, where the semaphore gives the same one-at-a-time order.
     */
    @SafeVarargs
    public final void submitSerial(T... tArr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            submitSerialAfter11(tArr);
        } else {
            execute(tArr);
        }
    }

    @TargetApi(11)
    public final void submitSerialAfter11(final T... params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                BaseAsyncTask.this.asyncTask = BaseAsyncTask.this.createTask();
                BaseAsyncTask.this.asyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
            }
        });
    }

    /**
     * From API 11 tasks go to THREAD_POOL_EXECUTOR and may overlap. Below API 11 there is no
     * parallel path, so it falls back to execute and the semaphore, and tasks still run one at a
     * time.
     */
    @SafeVarargs
    public final void submitParallel(T... tArr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            submitParallelAfter11(tArr);
        } else {
            execute(tArr);
        }
    }

    @TargetApi(11)
    public final void submitParallelAfter11(final T... params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                BaseAsyncTask.this.asyncTask = BaseAsyncTask.this.createTask();
                BaseAsyncTask.this.asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            }
        });
    }
}
