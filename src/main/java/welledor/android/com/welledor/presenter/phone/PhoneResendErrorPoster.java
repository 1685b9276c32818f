/*
 * Runnable that PhoneResendPresenter posts when clearing its preference throws, handing the
 * generic error text to the view's onTokenError.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneResendErrorPoster implements Runnable {

    final PhoneResendPresenter presenter;
    final String message;


    PhoneResendErrorPoster(PhoneResendPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onTokenError(message);
    }
}
