/*
 * Stores the TaskExecutor and MainThreadPoster given at construction; subclasses read these
 * protected fields whenever they build a task to start.
 */
package welledor.android.com.welledor.presentation.base;

import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;

public abstract class BasePresenter {

    protected TaskExecutor interactor;
    protected MainThreadPoster router;

    public BasePresenter(TaskExecutor interactor, MainThreadPoster router) {
        this.interactor = interactor;
        this.router = router;
    }
}
