/*
 * Runnable with no payload that calls the view's onSessionReady once PhoneOtpPresenter has removed
 * its preference.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneOtpSuccessPoster implements Runnable {

    final PhoneOtpPresenter presenter;

    PhoneOtpSuccessPoster(PhoneOtpPresenter presenter) {

        this.presenter  = presenter;
    }

    public void run() {

        presenter.view.onSessionReady();
    }
}
