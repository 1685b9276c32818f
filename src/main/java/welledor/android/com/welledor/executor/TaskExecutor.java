package welledor.android.com.welledor.executor;

import welledor.android.com.welledor.task.BackgroundTask;

/**
 * Runs each task's execute() off the main thread.
 */
public interface TaskExecutor {

    void execute(BackgroundTask task);
}
