package welledor.android.com.welledor.presenter.facebook;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.login.StatusMessageContract;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

/**
 * Registers the user through the model and reports the outcome, using the model's email as the
 * message.
 */
public class LoginMessagePresenter extends BackgroundTask implements StatusMessageContract, UserApi.UserCallback {

    StatusMessageCallback view;
    private UserApi model;

    private boolean useDefaultName = true;
    /**
     * email is read from the application instance when the presenter is created, not when execute
     * runs. name stays empty unless the second constructor supplies one.
     */
    private String name = "", email = WelledorApplication.getInstance().getAccountEmail();

    /**
     * Calling parent constructor and asigning to model and view references.
     * @param executor TaskExecutor which will be executor {@linkplain LoginMessagePresenter} object
     * @param poster MainThreadPoster which will post results back to the main thread
     */
    public LoginMessagePresenter(TaskExecutor executor, MainThreadPoster poster, StatusMessageCallback view, GoogleAuthSource model) {

        super(executor, poster);
        this.view   = view;
        this.model  = (UserApi) model;
    }

    /**
     * Calling parent constructor and asigning to model and view references.
     * @param executor TaskExecutor which will be executor {@linkplain LoginMessagePresenter} object
     * @param poster MainThreadPoster which will post results back to the main thread
     * @param name Custom name which will be used at time of registration.
     */
    public LoginMessagePresenter(TaskExecutor executor, MainThreadPoster poster, StatusMessageCallback view, GoogleAuthSource model, String name) {

        super(executor, poster);
        this.view   = view;
        this.model  = (UserApi) model;
        this.name   = name;
        // A custom name turns off useDefaultName, so register receives the given name instead of
        // the empty default.
        useDefaultName = false;
    }

    /**
     * Configuring {@linkplain welledor.android.com.welledor.model.ResponseStatus} result to the {@linkplain LoginMessagePoster} object.
     * And calling poster object to dispatch in run loop to update MVP View Layout.
     */
    private void postMessage(ResponseStatus status, String message) {

        poster.post(new LoginMessagePoster(this, status, message));

    }

    /**
     * Executed in the back ground while executing task against threading strategy.
     * Calling {@code register} from {@linkplain UserApi}
     */
    @Override
    public void execute() {

        model.register(this, useDefaultName, name, email);

    }

    /**
     * Registration call back.
     */
    @Override
    public void onUserResponse(ResponseStatus status) {


        // A null status posts nothing, so the view gets no callback at all.
        if(status != null) {

            // This local shadows the field. The posted message is the model's email after
            // registration, not the email captured at construction.
            String email = model.getEmail();
            postMessage(status, email);
        }
    }
}
