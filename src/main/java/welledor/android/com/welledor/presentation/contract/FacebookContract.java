package welledor.android.com.welledor.presentation.contract;

import android.support.v4.app.Fragment;

import welledor.android.com.welledor.model.FacebookCallback;
import welledor.android.com.welledor.presentation.ui.ProgressView;

/**
 * Attaches a support Fragment rather than a GoogleAuthSource, and lists its presenter methods
 * before the view interface.
 */
public interface FacebookContract {

    /**
     * Attach the Facebook fragment
     */
    void attachFragment(Fragment f);

    /**
     * Registers a Facebook callback
     */
    void registerCallback();

    /**
     * Login via Facebook
     */
    void loginWithFacebook();

    /**
     * Login with the auth token
     */
    void loginWithToken(String token);

    /**
     * Log out
     */
    void logout();

    /**
     * Cancel Facebook login
     */
    void cancelLogin();

    interface FacebookView extends ProgressView {

        void showCallback(FacebookCallback callback);

        void showMessage(String message);

        void showException(Exception e);

        void showLoading();

        void hideLoading();

        void showError(String error);

        /**
         * Success has its own call, separate from showMessage and showToken.
         */
        void onLoginSuccess();

        void showEmail(String email);

        void showToken(String token);

    }
}
