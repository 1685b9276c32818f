/*
 * Runnable that calls the view's onFailure; PhoneVerificationPresenter sends every non-registered
 * outcome here, including null responses and any non-200 status.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneVerificationErrorPoster implements Runnable {

    final PhoneVerificationPresenter presenter;
    final String message;


    PhoneVerificationErrorPoster(PhoneVerificationPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onFailure(message);
    }
}
