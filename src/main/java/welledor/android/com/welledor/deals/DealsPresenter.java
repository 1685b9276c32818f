/*
 * Fetches today's deal and reports it to a listener by posting a runnable to the MainThreadPoster
 * instead of calling the listener directly. execute() reads the deal from the data source, then
 * posts a DealsNotifier when a deal exists or an ErrorNotifier with the generic message when it is
 * null. Both runnables read the package-private listener field when they run.
 */
package welledor.android.com.welledor.deals;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.contracts.DealsApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.callback.deals.DealsCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.DealsOfDayData;

public class DealsPresenter extends BackgroundTask implements DealsCallbacks {

    /**
     * Package-private so that DealsNotifier and ErrorNotifier, in the same package, can call it.
     */
    DealsCallbacks.DealsListener listener;
    private DealsApi dataSource;

    public DealsPresenter(TaskExecutor executor, MainThreadPoster poster, DealsListener listener, GoogleAuthSource googleAuthSource) {
        super(executor, poster);
        this.listener = listener;
        // The auth source must also implement DealsApi, or this cast throws ClassCastException
        // when the presenter is built.
        dataSource = (DealsApi) googleAuthSource;
    }

    @Override
    public void execute() {
        DealsOfDayData todayDeal = dataSource.getTodayDeal();
        // Only null counts as failure here; any non-null deal is posted as is.
        if (todayDeal != null) {
            postDeals(todayDeal);
        } else {
            postError(ErrorMessages.GENERIC_ERROR);
        }
    }

    private void postDeals(DealsOfDayData todayDeal) {
        poster.post(new DealsNotifier(this, todayDeal));
    }

    private void postError(String error) {
        poster.post(new ErrorNotifier(this, error));
    }

}
