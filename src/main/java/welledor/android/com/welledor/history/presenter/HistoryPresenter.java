/*
 * Loads user history items and reports them to a HistoryListener through tasks posted on the
 * inherited poster. The cacheOnly flag picks the path in execute. When it is true, execute
 * requests one page from the HistoryApi repository and waits for onHistoryResponse. When it is
 * false, execute reads repository.getHistory() at once and posts either the items or "No Data".
 * onHistoryResponse maps each status code to one posted task, and getHistoryCount reports the page
 * given at construction.
 */
package welledor.android.com.welledor.history.presenter;

import java.util.List;

import welledor.android.com.welledor.contracts.HistoryApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.history.HistoryLoader;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserHistoryItem;
import welledor.android.com.welledor.util.ErrorMessages;

public class HistoryPresenter extends BackgroundTask implements HistoryLoader, HistoryApi.HistoryCallback{

    /**
     * Package-private so that the Show*Task classes in this package can call the view directly.
     */
    HistoryLoader.HistoryListener view;
    private HistoryApi repository;
    /**
     * When true, execute fetches through loadHistoryPage and the response arrives later; when
     * false, execute reads getHistory synchronously and onHistoryResponse is not involved.
     */
    boolean cacheOnly = false;
    /**
     * Page number passed to loadHistoryPage. It is 1 from the five-argument constructor, otherwise
     * the caller's value, and it is never changed afterwards.
     */
    int page;

    public HistoryPresenter(TaskExecutor taskExecutor, MainThreadPoster mainThreadPoster, HistoryLoader.HistoryListener view, GoogleAuthSource repository, boolean cache){
        super(taskExecutor, mainThreadPoster);
        this.view = view;
        // The GoogleAuthSource argument is cast to HistoryApi, so it must implement that interface
        // or the constructor throws ClassCastException.
        this.repository = (HistoryApi) repository;
        this.cacheOnly = cache;
        this.page = 1;
    }

    public HistoryPresenter(TaskExecutor taskExecutor, MainThreadPoster mainThreadPoster, HistoryLoader.HistoryListener view, GoogleAuthSource repository, boolean cache, int page){
        super(taskExecutor, mainThreadPoster);
        this.view = view;
        this.repository = (HistoryApi) repository;
        this.cacheOnly = cache;
        this.page = page;
    }

    private void showHistory(List<UserHistoryItem> items){
        poster.post(new ShowHistoryTask(this, items));
    }

    /**
     * Ends in view.onHistoryFailed through ShowWarningTask; it is used for empty local history and
     * for status 204.
     */
    private void showMessage(String message){
        poster.post(new ShowWarningTask(this, message));
    }

    /**
     * Ends in view.onHistoryError through ShowMessageTask; it is used for status 401.
     */
    private void showError(String message){
        poster.post(new ShowMessageTask(this, message));
    }

    /**
     * Ends in view.onHistoryEmpty through ShowErrorTask; it is used for unlisted statuses and for
     * a null response.
     */
    private void showWarning(String message){
        poster.post(new ShowErrorTask(this, message));
    }

    /**
     * Ends in view.onHistoryCleared through ShowBlockedTask; it is used only for status 1007.
     */
    private void showBlocked(String message){
        poster.post(new ShowBlockedTask(this, message));
    }

    @Override
    public void execute() {
        if(cacheOnly){
            // requests the current page, 10 items per page
            repository.loadHistoryPage(this, page, 10);
        }else{
            List<UserHistoryItem> items = repository.getHistory();
            // A null list and an empty list both produce the literal "No Data" message, so this
            // path never posts an empty list.
            if(items != null && !items.isEmpty())
                showHistory(items);
            else
                showMessage("No Data");
        }
    }

    @Override
    public void onHistoryResponse(ResponseStatus response) {
        if(response != null){
            if(response.getStatus() == 200){
                // Unlike the local path, this branch makes no emptiness check, so the view
                // receives whatever getHistoryFor returns for the payload.
                showHistory(repository.getHistoryFor(response.getData()));
            }else if(response.getStatus() == 401){
                showError(response.getMessage());
            }else if(response.getStatus() == 204){
                showMessage(response.getMessage());
            }else if(response.getStatus() == 1007){
                showBlocked(response.getMessage());
            }else{
                showWarning(response.getMessage());
            }
        }else{
            // A null response is reported with ErrorMessages.DEFAULT_ERROR, which reaches
            // view.onHistoryEmpty.
            showWarning(ErrorMessages.DEFAULT_ERROR);
        }
    }


    @Override
    public int getHistoryCount() {
        return page;
    }


}
