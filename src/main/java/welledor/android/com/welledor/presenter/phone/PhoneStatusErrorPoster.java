package welledor.android.com.welledor.presenter.phone;

/**
 * Runnable that delivers a 401 message to onUnauthorized.
 */
class PhoneStatusErrorPoster implements Runnable {

    final PhoneStatusPresenter presenter;
    final String message;


    PhoneStatusErrorPoster(PhoneStatusPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onUnauthorized(message);
    }
}
