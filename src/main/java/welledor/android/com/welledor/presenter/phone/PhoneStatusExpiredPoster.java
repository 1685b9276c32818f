/*
 * Runnable that calls the view's onPhoneError; PhoneStatusPresenter's postOtpIncorrect posts it
 * with the text "OTP Incorrect".
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneStatusExpiredPoster implements Runnable {

    final PhoneStatusPresenter presenter;
    final String message;


    PhoneStatusExpiredPoster(PhoneStatusPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onPhoneError(message);
    }
}
