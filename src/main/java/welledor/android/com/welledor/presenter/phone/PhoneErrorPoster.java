/*
 * Posted by PhoneRegistrationPresenter's postError; the view is read from the presenter when run
 * executes, not when the runnable is built.
 */
package welledor.android.com.welledor.presenter.phone;

/**
 * Runnable that delivers a 401 message to onMessage.
 */
class PhoneErrorPoster implements Runnable {

    final PhoneRegistrationPresenter presenter;
    final String message;


    PhoneErrorPoster(PhoneRegistrationPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onMessage(message);
    }
}
