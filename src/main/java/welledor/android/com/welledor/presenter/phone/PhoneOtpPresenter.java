/*
 * Removes one stored preference, selected by the key given at construction, and reports the
 * outcome to a SessionView through the poster. execute posts either PhoneOtpSuccessPoster,
 * reaching onSessionReady, or PhoneOtpErrorPoster, reaching onSessionError.
 */
package welledor.android.com.welledor.presenter.phone;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.account.SessionContract;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;

public class PhoneOtpPresenter extends BackgroundTask implements SessionContract {

    SessionView view;
    private PreferenceApi model;

    private String key;

    public PhoneOtpPresenter(TaskExecutor executor, MainThreadPoster poster, SessionView view, GoogleAuthSource model, String key) {

        super(executor, poster);
        this.view   = view;
        this.model  = (PreferenceApi) model;
        this.key    = key;
    }

    private void postSuccess() {

        poster.post(new PhoneOtpSuccessPoster(this));

    }

    private void postError(String message) {

        poster.post(new PhoneOtpErrorPoster(this, message));
    }

    @Override
    public void execute() {

        try {

            model.removePreference(key);
            // Success is posted inside the try after the removal, so a removePreference exception
            // skips it and only the error runnable is posted.
            postSuccess();

        } catch (Exception e) {

            e.printStackTrace();
            postError(ErrorMessages.GENERIC_ERROR);

        }
    }
}
