package welledor.android.com.welledor.presenter.facebook;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.login.FacebookLoginContract;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.FacebookCallback;

/**
 * Background task that reads the model's Facebook callback once and hands the result to the view
 * on the main thread.
 */
public class FacebookLoginPresenter extends BackgroundTask implements FacebookLoginContract {

    FacebookLoginView view;
    private UserApi model;

    /**
     * Calling parent constructor and asigning to model and view references.
     * @param executor TaskExecutor which will be executor {@linkplain FacebookLoginPresenter} object
     * @param poster MainThreadPoster which will post results back to the main thread
     */
    public FacebookLoginPresenter(TaskExecutor executor, MainThreadPoster poster, FacebookLoginView view, GoogleAuthSource model) {

        super(executor, poster);
        this.view   = view;
        // The cast throws ClassCastException here, at construction, if the given source does not
        // also implement UserApi.
        this.model  = (UserApi) model;
    }

    /**
     * Configuring {@linkplain FacebookCallback} result to the {@linkplain FacebookCallbackPoster} object.
     * And calling poster object to dispatch in run loop to update MVP View Layout.
     */
    private void postSuccess(FacebookCallback callback) {

        // The view is touched only inside the posted Runnable, so the view callback runs where the
        // poster dispatches it, not on the executor thread.
        poster.post(new FacebookCallbackPoster(this, callback));
    }

    /**
     * If getting any errors or failure during back ground tasd.
     * Notifying error to the main thread.
     */
    private void postError(String message) {

        poster.post(new FacebookErrorPoster(this, message));
    }

    /**
     * Executed in the back ground while executing task against threading strategy.
     * Check is there any result fetch from the Facebook Authentication.
     * Configuring result to {@linkplain welledor.android.com.welledor.model.FacebookCallback} object.
     * If null response posting an error.
     */
    @Override
    public void execute() {

        // A null callback is the only failure signal. It is reported with the generic error
        // message.
        FacebookCallback response = model.getFacebookCallback();
        if (response != null) {

            postSuccess(response);

        }
        else {

            postError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
