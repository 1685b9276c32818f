/*
 * Runnable that PhoneOtpPresenter posts when removing its preference throws, passing the generic
 * error text to the view's onSessionError.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneOtpErrorPoster implements Runnable {

    final PhoneOtpPresenter presenter;
    final String message;


    PhoneOtpErrorPoster(PhoneOtpPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onSessionError(message);
    }
}
