/*
 * Runnable that carries a ResponseStatus and a message and, when run, passes both unchanged to the
 * presenter view's onResult in the order the constructor received them.
 */
package welledor.android.com.welledor.presenter.facebook;

import welledor.android.com.welledor.model.ResponseStatus;

class LoginMessagePoster implements Runnable {

    final LoginMessagePresenter presenter;
    final ResponseStatus status;
    final String message;


    LoginMessagePoster(LoginMessagePresenter presenter, ResponseStatus status, String message) {

        this.presenter  = presenter;
        this.status     = status;
        this.message    = message;
    }

    public void run() {

        presenter.view.onResult(status, message);
    }
}
