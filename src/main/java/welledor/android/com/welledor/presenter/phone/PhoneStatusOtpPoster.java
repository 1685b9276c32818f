/*
 * Runnable that calls the view's onGenericError; PhoneStatusPresenter's postFailure posts it for
 * unmatched 200 payloads, non-401 errors and null responses.
 */
package welledor.android.com.welledor.presenter.phone;

class PhoneStatusOtpPoster implements Runnable {

    final PhoneStatusPresenter presenter;
    final String message;


    PhoneStatusOtpPoster(PhoneStatusPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onGenericError(message);
    }
}
