/*
 * Runnable that delivers a message to the view's onFailure; PhoneRegistrationPresenter's
 * postFailure sends non-200, non-401 statuses and null responses here.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneRegisteredPoster implements Runnable {

    final PhoneRegistrationPresenter presenter;
    final String message;


    PhoneRegisteredPoster(PhoneRegistrationPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onFailure(message);
    }
}
