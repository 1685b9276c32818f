/*
 * Loads a list of forms in one of two ways. Without paging it reads the service's stored list at
 * once. With paging it requests a page of ten and handles the reply later in onFormResponse,
 * because the task passes itself as the callback. Outcomes reach the listener as Runnables on the
 * poster. A non-empty list goes out in PostItems; no data or 204 in PostEmpty; 401 in PostMessage;
 * 1007 in PostCustomError; and any other code or a null status in PostError.
 */
package welledor.android.com.welledor.form.fetch;

import java.util.List;

import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.form.FormCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.util.ErrorMessages;

public class FormLoadTask extends BackgroundTask implements FormCallbacks, FormApi.FormCallback {

    /**
     * One-based page number; the first constructor sets it to 1, and getCount reports it back to
     * the service.
     */
    int page;
    boolean paging = false;
    private FormApi service;
    FormCallbacks.Listener listener;

    public FormLoadTask(TaskExecutor taskExecutor,
                        MainThreadPoster poster,
                        FormCallbacks.Listener listener,
                        GoogleAuthSource authSource,
                        boolean paging) {
        super(taskExecutor, poster);
        this.listener = listener;
        this.service = (FormApi) authSource;
        this.paging = paging;
        this.page = 1;
    }

    public FormLoadTask(TaskExecutor taskExecutor,
                        MainThreadPoster poster,
                        FormCallbacks.Listener listener,
                        GoogleAuthSource authSource,
                        boolean paging, int page) {
        super(taskExecutor, poster);
        this.listener = listener;
        this.service = (FormApi) authSource;
        this.paging = paging;
        this.page = page;
    }

    private void postItems(List<FormItem> items) {
        poster.post(new PostItems(this, items));
    }

    private void postMessage(String message) {
        poster.post(new PostMessage(this, message));
    }

    private void postError(String message) {
        poster.post(new PostError(this, message));
    }

    private void postEmpty(String message) {
        poster.post(new PostEmpty(this, message));
    }

    private void postCustomError(String message) {
        poster.post(new PostCustomError(this, message));
    }

    @Override
    public void execute() {
        if (paging) {
            // The page size is fixed at ten. The reply arrives through onFormResponse, not as a
            // return value.
            service.loadForms(this, page, 10);
        } else {
            List<FormItem> items = service.getForms();
            if (items != null && !items.isEmpty()) {
                postItems(items);
            } else {
                // A null or empty stored list produces the literal "No Data" message.
                postEmpty("No Data");
            }
        }
    }

    @Override
    public void onFormResponse(ResponseStatus status) {
        if (status != null) {
            if (status.getStatus() == 200) {
                List<FormItem> items;
                // Page 1 reads the service's whole stored list. Later pages convert the reply's
                // own data through getFormsFor, so each call returns only that page.
                if (page == 1) {
                    items = service.getForms();
                } else {
                    items = service.getFormsFor(status.getData());
                }
                // When a 200 reply yields an empty list, nothing is posted and the listener
                // receives no callback for this request.
                if (!items.isEmpty()) postItems(items);
            } else if (status.getStatus() == 401) {
                postMessage(status.getMessage());
            } else if (status.getStatus() == 204) {
                postEmpty(status.getMessage());
            } else if (status.getStatus() == 1007) {
                postCustomError(status.getMessage());
            } else {
                postError(status.getMessage());
            }
        } else {
            // A missing status is treated like an unmatched code but with the generic message.
            postError(ErrorMessages.GENERIC_ERROR);
        }
    }

    @Override
    public int getCount() {
        return page;
    }

}
