/*
 * Loads the preference named by the key given at construction and tells a MessageView whether the
 * phone number is registered. execute hands this presenter and the key to loadPreference.
 * onPreferenceResponse then posts either PhoneVerificationMessagePoster, reaching onRegistered, or
 * PhoneVerificationErrorPoster, reaching onFailure.
 */
package welledor.android.com.welledor.presenter.phone;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.account.MessageContract;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

public class PhoneVerificationPresenter extends BackgroundTask implements MessageContract, PreferenceApi.PreferenceCallback {

    MessageView view;
    private PreferenceApi model;

    /**
     * Package-private, unlike model; fixed at construction and passed to loadPreference on each
     * execute.
     */
    String key;

    public PhoneVerificationPresenter(TaskExecutor executor, MainThreadPoster poster, MessageView view, GoogleAuthSource model, String key) {

        super(executor, poster);
        this.view   = view;
        this.model  = (PreferenceApi) model;
        this.key    = key;
    }

    private void postMessage(String message) {

        poster.post(new PhoneVerificationMessagePoster(this, message));
    }

    private void postError(String error) {

        poster.post(new PhoneVerificationErrorPoster(this, error));
    }

    @Override
    public void execute() {

        model.loadPreference(this, key);
    }

    @Override
    public void onPreferenceResponse(ResponseStatus status) {

        if (status != null) {

            if (status.getStatus() == 200) {

                boolean isSet =  model.hasPreference(status.getData());

                if (isSet) {

                    postMessage("Phone Number Registered.");

                } else {

                    // When the preference is not set, its text becomes the failure message,
                    // falling back to GENERIC_ERROR when that text is null or empty.
                    String message = model.getPreference(status.getData());

                    if (message == null || message.equalsIgnoreCase("")) {

                        postError(ErrorMessages.GENERIC_ERROR);


                    } else {

                        postError(message);
                    }

                }

            } else {

                // Any status other than 200, 401 included, goes straight to onFailure with the
                // status message; there is no separate 401 route here.
                postError(status.getMessage());

            }

        } else {

            postError(ErrorMessages.GENERIC_ERROR);

        }
    }
}
