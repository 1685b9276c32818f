/*
 * Runnable with no payload that calls the view's onTokenReady after PhoneResendPresenter has
 * cleared its preference.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneResendSuccessPoster implements Runnable {

    final PhoneResendPresenter presenter;

    PhoneResendSuccessPoster(PhoneResendPresenter presenter) {

        this.presenter  = presenter;
    }

    public void run() {

        presenter.view.onTokenReady();
    }
}
