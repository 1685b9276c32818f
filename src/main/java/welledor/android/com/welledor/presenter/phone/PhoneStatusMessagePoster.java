/*
 * Runnable that calls the view's onEmailError; PhoneStatusPresenter's postVerified posts it with
 * "Phone Number Verified." after enabling notifications.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneStatusMessagePoster implements Runnable {

    final PhoneStatusPresenter presenter;
    final String message;


    PhoneStatusMessagePoster(PhoneStatusPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onEmailError(message);
    }
}
