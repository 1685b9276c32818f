package welledor.android.com.welledor.task;

import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;

/**
 * A unit of work that start() hands to the executor; execute() runs on a worker and reports through
 * the poster.
 */
public abstract class BackgroundTask {

    protected final TaskExecutor executor;
    protected final MainThreadPoster poster;

    public BackgroundTask(TaskExecutor executor, MainThreadPoster poster) {
        this.executor = executor;
        this.poster = poster;
    }

    public abstract void execute();

    public void start() {
        executor.execute(this);
    }
}
