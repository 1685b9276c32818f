/*
 * Runnable that calls the view's onRegistered; PhoneVerificationPresenter posts it only with the
 * fixed text "Phone Number Registered."
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneVerificationMessagePoster implements Runnable {

    final PhoneVerificationPresenter presenter;
    final String message;


    PhoneVerificationMessagePoster(PhoneVerificationPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onRegistered(message);
    }
}
