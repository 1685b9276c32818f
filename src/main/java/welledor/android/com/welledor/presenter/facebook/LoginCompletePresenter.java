package welledor.android.com.welledor.presenter.facebook;

import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;

/**
 * Resets the model in the background, then tells the view it is done.
 */
public class LoginCompletePresenter extends BackgroundTask implements VoidContract {

    VoidCallback view;
    private UserApi model;

    /**
     * Calling parent constructor and asigning to model and view references.
     * @param executor TaskExecutor which will be executor {@linkplain LoginCompletePresenter} object
     * @param poster MainThreadPoster which will post results back to the main thread
     */
    public LoginCompletePresenter(TaskExecutor executor, MainThreadPoster poster, VoidCallback view, GoogleAuthSource model) {

        super(executor, poster);
        this.view   = view;
        this.model  = (UserApi) model;
    }

    /**
     * {@linkplain LoginCompletePoster} object will dispatch {@code onComplete}
     * result to the main thread.
     */
    private void postComplete() {

        poster.post(new LoginCompletePoster(this));
    }

    /**
     * Executed in the back ground while executing task against threading strategy.
     * Calling {@code reset} on the model, then {@code postComplete}.
     */
    @Override
    public void execute() {

        // reset runs before the post, so onComplete is seen only after reset has returned. An
        // exception from reset skips the post entirely.
        model.reset();
        postComplete();
    }
}
