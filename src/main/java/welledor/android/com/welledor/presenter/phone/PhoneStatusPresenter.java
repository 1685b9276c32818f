/*
 * Syncs preferences for a ProfileView and maps the ResponseStatus that comes back to one view
 * message. execute passes this presenter to syncPreferences as its callback. For a 200,
 * onPreferenceResponse runs up to three checks on the payload and then calls one post helper. Each
 * helper wraps its text in a different runnable, so the helper fixes the view method reached.
 */
package welledor.android.com.welledor.presenter.phone;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.account.ProfileContract;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

public class PhoneStatusPresenter extends BackgroundTask implements ProfileContract, PreferenceApi.PreferenceCallback {

    ProfileView view;
    private PreferenceApi model;

    public PhoneStatusPresenter(TaskExecutor executor, MainThreadPoster poster, ProfileView view, GoogleAuthSource model) {

        super(executor, poster);
        this.view   = view;
        this.model  = (PreferenceApi) model;
    }

    private void postVerified(String message) {

        poster.post(new PhoneStatusMessagePoster(this, message));

    }

    private void postError(String message) {

        poster.post(new PhoneStatusErrorPoster(this, message));

    }

    private void postFailure(String message) {

        poster.post(new PhoneStatusOtpPoster(this, message));

    }

    private void postOtpIncorrect(String message) {

        poster.post(new PhoneStatusExpiredPoster(this, message));

    }

    private void postOtpExpired(String message) {

        // Unlike the other helpers, this one posts a ShowMessageTask rather than one of the
        // PhoneStatus posters.
        poster.post(new ShowMessageTask(this, message));

    }

    @Override
    public void execute() {

        model.syncPreferences(this);
    }

    @Override
    public void onPreferenceResponse(ResponseStatus status) {

        if (status != null) {

            if (status.getStatus() == 200) {

                boolean isDefault =  model.isDefault(status.getData());

                if (isDefault) {

                    // Notifications are switched on in the model before the verified message is
                    // posted, so the flag is already set when the view is told.
                    model.setNotificationsEnabled(true);
                    postVerified("Phone Number Verified.");

                } else {

                    boolean isIncorrect = model.isSet(status.getData());
                    // Both checks run before branching; when isSet and isEnabled are both true the
                    // isSet branch wins, and the view gets "OTP Incorrect", not "OTP Expired".
                    boolean isExpired   = model.isEnabled(status.getData());

                    if (isIncorrect) {

                        postOtpIncorrect("OTP Incorrect");

                    } else if (isExpired) {

                        postOtpExpired("OTP Expired");

                    } else {

                        postFailure(status.getMessage());

                    }

                }

            } else if (status.getStatus() == 401 ) {

                // A 401 goes to onMessage. A null response sends the generic error down the
                // failure route.
                postError(status.getMessage());

            } else {

                postFailure(status.getMessage());

            }

        } else {

            postFailure(ErrorMessages.GENERIC_ERROR);

        }
    }
}
