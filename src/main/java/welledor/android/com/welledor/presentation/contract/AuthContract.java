package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface AuthContract {

    /**
     * Declares its own showLoading and hideLoading, and separate error channels for the email and
     * password fields.
     */
    interface AuthView extends ProgressView {

        void showEmailError(String error);

        void showPasswordError(String error);

        void showMessage(String message);

        void showError(String error);

        void showLoading();

        void hideLoading();

        /**
         * Takes the Exception itself rather than a message string.
         */
        void showException(Exception e);

    }

    /**
     * Attach the Login view and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Detach the Login view
     */
    void detachView();

    /**
     * Log in with an auth token
     */
    void loginWithToken(String authToken);

    /**
     * Log in
     */
    void login();

}
