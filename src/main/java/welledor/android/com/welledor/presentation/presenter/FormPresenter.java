/*
 * Submits one FormItem through a FormSaveTask and shows validation results on a FormView: onError2
 * goes to showMessage and onMessage2 goes to showError. attachView swaps the auth source used by
 * later submissions.
 */
package welledor.android.com.welledor.presentation.presenter;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.form.ValidationCallbacks;
import welledor.android.com.welledor.form.fetch.FormSaveTask;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.contract.FormContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class FormPresenter extends BasePresenter implements ValidationCallbacks.Listener, FormContract {

    private FormView view;
    private GoogleAuthSource listener;

    public FormPresenter(TaskExecutor interactor, MainThreadPoster router, FormView view,
                         GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onError2(String error) {
        view.showMessage(error);
    }

    @Override
    public void onMessage2(String detail) {
        view.showError(detail);
    }

    /**
     * No progress is shown, and the item is handed to the task as given; each call starts a
     * separate task that is not kept.
     */
    @Override
    public void submitForm(FormItem item) {
        new FormSaveTask(interactor, router, this, listener, item).start();
    }

    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }
}
