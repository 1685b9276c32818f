/*
 * PhoneRegistrationPresenter posts it with the fixed text "Phone Number Registered.", so that
 * success reaches the view through its onError method.
 */
package welledor.android.com.welledor.presenter.phone;

/**
 * Runnable that delivers the registered message to onError.
 */
class PhoneMessagePoster implements Runnable {

    final PhoneRegistrationPresenter presenter;
    final String message;


    PhoneMessagePoster(PhoneRegistrationPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onError(message);
    }
}
