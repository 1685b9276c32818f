/*
 * PhoneStatusPresenter's postError creates it with the response's status message; the view is
 * looked up on the presenter when run executes.
 */
package welledor.android.com.welledor.presenter.phone;

/**
 * Runnable that delivers a 401 message to onMessage.
 */
class PhoneStatusErrorPoster implements Runnable {

    final PhoneStatusPresenter presenter;
    final String message;


    PhoneStatusErrorPoster(PhoneStatusPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onMessage(message);
    }
}
