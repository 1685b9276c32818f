/*
 * Clears one stored preference, chosen by the key given at construction, and reports to a
 * TokenView through the poster. PhoneResendSuccessPoster reaches onTokenReady, and
 * PhoneResendErrorPoster reaches onTokenError.
 */
package welledor.android.com.welledor.presenter.phone;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.account.TokenContract;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;

public class PhoneResendPresenter extends BackgroundTask implements TokenContract {

    TokenView view;
    private PreferenceApi model;

    private String key;

    public PhoneResendPresenter(TaskExecutor executor, MainThreadPoster poster, TokenView view, GoogleAuthSource model, String key) {

        super(executor, poster);
        this.view   = view;
        // The model must also implement PreferenceApi, or this cast throws ClassCastException.
        this.model  = (PreferenceApi) model;
        this.key    = key;
    }

    private void postSuccess() {

        poster.post(new PhoneResendSuccessPoster(this));

    }

    private void postError(String message) {

        poster.post(new PhoneResendErrorPoster(this, message));
    }

    @Override
    public void execute() {

        try {

            model.clearPreference(key);
            // Posted only after clearPreference returns; any exception it throws skips this line,
            // is logged, and the generic error is posted instead.
            postSuccess();

        } catch (Exception e) {

            e.printStackTrace();
            postError(ErrorMessages.GENERIC_ERROR);

        }
    }
}
