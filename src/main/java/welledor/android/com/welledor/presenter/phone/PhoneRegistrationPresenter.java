/*
 * Loads preferences for an ErrorView and turns the ResponseStatus that comes back into one
 * message. execute passes this presenter to loadPreferences as its PreferenceCallback, and
 * onPreferenceResponse decides the route. Each private post helper wraps the text in a different
 * runnable, so the helper chosen fixes which view method is called. Each response leads to exactly
 * one posted runnable.
 */
package welledor.android.com.welledor.presenter.phone;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.account.ErrorContract;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

public class PhoneRegistrationPresenter extends BackgroundTask implements ErrorContract, PreferenceApi.PreferenceCallback {

    ErrorView view;
    private PreferenceApi model;

    public PhoneRegistrationPresenter(TaskExecutor executor, MainThreadPoster poster, ErrorView view, GoogleAuthSource model) {

        super(executor, poster);
        this.view   = view;
        // The model object must also implement PreferenceApi; otherwise this cast throws
        // ClassCastException at construction.
        this.model  = (PreferenceApi) model;
    }

    /**
     * Wraps the text in PhoneMessagePoster, so it reaches the view's onError.
     */
    private void postMessage(String message) {

        poster.post(new PhoneMessagePoster(this, message));

    }

    /**
     * Wraps the text in PhoneErrorPoster, delivered to the view's onMessage.
     */
    private void postError(String message) {

        poster.post(new PhoneErrorPoster(this, message));

    }

    /**
     * Wraps the text in PhoneRegisteredPoster, delivered to the view's onFailure.
     */
    private void postFailure(String message) {

        poster.post(new PhoneRegisteredPoster(this, message));

    }

    /**
     * Wraps the text in PhoneInvalidPoster, delivered to the view's onWarning.
     */
    private void postOtpSent(String message) {

        poster.post(new PhoneInvalidPoster(this, message));

    }

    @Override
    public void execute() {

        model.loadPreferences(this);
    }

    @Override
    public void onPreferenceResponse(ResponseStatus status) {

        if (status != null) {

            if (status.getStatus() == 200) {

                // At 200 the payload decides. A set preference means registered. Otherwise the
                // preference text goes to onWarning, or the generic error if that text is
                // null or empty.
                boolean isSet =  model.hasPreference(status.getData());

                if (isSet) {

                    postMessage("Phone Number Registered.");

                } else {

                    String message = model.getPreference(status.getData());

                    if (message == null || message.equalsIgnoreCase("")) {

                        postOtpSent(ErrorMessages.GENERIC_ERROR);


                    } else {

                        postOtpSent(message);
                    }

                }

            } else if (status.getStatus() == 401 ) {

                // A 401 goes to onMessage. Other statuses and a null response go to
                // onFailure.
                postError(status.getMessage());

            } else {

                postFailure(status.getMessage());

            }

        } else {

            postFailure(ErrorMessages.GENERIC_ERROR);

        }
    }
}
