/*
 * Turns a current/total pair given at construction into an integer percentage and posts it, or an
 * error, to a ValueListener through poster.
 */
package welledor.android.com.welledor.presenter.progress;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.value.ValueLoader;

public class ProgressPresenter extends BackgroundTask implements ValueLoader {

    /**
     * Package-private so that ShowProgressTask and ShowProgressErrorTask can read it from this
     * package.
     */
    ValueListener view;

    int current = 0;
    int total = 0;
    boolean started = false;

    public ProgressPresenter(TaskExecutor executor,
                             MainThreadPoster poster,
                             ValueListener view,
                             int current,
                             int total) {
        super(executor, poster);
        this.view = view;
        this.current = current;
        this.total = total;
    }

    private void showProgress(int progress) {
        poster.post(new ShowProgressTask(this, progress));
    }
    private void showError(String message) {
        poster.post(new ShowProgressErrorTask(this, message));
    }

    @Override
    public void execute() {
        try {
            // Integer division truncates: current 3 and total 8 give 300 / 8 = 37. A total of 0
            // throws ArithmeticException, which is caught below and reported as GENERIC_ERROR. A
            // current above 21474836 makes current * 100 wrap in int arithmetic.
            int progress = (current * 100) / total;
            showProgress(progress);
        } catch (Exception e){
            showError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
