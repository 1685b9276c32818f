package welledor.android.com.welledor.presenter.phone;

/**
 * Runnable sent by postOtpSent that delivers the message to onWarning.
 */
class PhoneInvalidPoster implements Runnable {

    final PhoneRegistrationPresenter presenter;
    final String message;


    PhoneInvalidPoster(PhoneRegistrationPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onWarning(message);
    }
}
