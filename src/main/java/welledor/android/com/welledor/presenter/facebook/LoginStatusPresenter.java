package welledor.android.com.welledor.presenter.facebook;

import android.support.v4.app.Fragment;

import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.login.ResponseContract;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

/**
 * Starts the model's login flow and relays the resulting status to the view. The presenter is
 * itself the callback.
 */
public class LoginStatusPresenter extends BackgroundTask implements ResponseContract, UserApi.UserCallback {

    ResponseCallback view;
    private UserApi model;
    /** Calling object. */
    private Fragment fragment;

    /**
     * Calling parent constructor and asigning to model and view references.
     * @param executor TaskExecutor which will be executor {@linkplain LoginStatusPresenter} object
     * @param poster MainThreadPoster which will post results back to the main thread
     * @param calling {@linkplain android.support.v4.app.Fragment} handed to the model's login call.
     */
    public LoginStatusPresenter(TaskExecutor executor, MainThreadPoster poster, ResponseCallback view, GoogleAuthSource model, Fragment calling) {

        super(executor, poster);
        this.view   = view;
        this.model  = (UserApi) model;
        fragment    = calling;
    }

    /**
     * Configuring {@linkplain ResponseStatus} result to the {@linkplain LoginStatusPoster} object.
     * And calling poster object to dispatch in run loop to update MVP View Layout.
     */
    private void postStatus(ResponseStatus status) {

        poster.post(new LoginStatusPoster(this, status));
    }

    /**
     * Executed in the back ground while executing task against threading strategy.
     * Calling {@code showLogin} with this callback and the calling fragment.
     */
    @Override
    public void execute() {

        // Returns as soon as the call has started. The result arrives later through
        // onUserResponse, on whatever thread the model calls back on.
        model.showLogin(this, fragment);
    }

    /**
     * Login result call back.
     * @param status {@linkplain ResponseStatus} with call response
     */
    @Override
    public void onUserResponse(ResponseStatus status) {

        // A null status is forwarded to the view unchanged.
        postStatus(status);
    }
}
