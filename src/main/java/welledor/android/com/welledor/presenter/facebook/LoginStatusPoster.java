/*
 * Runnable that carries one ResponseStatus, which may be null since LoginStatusPresenter forwards
 * it unchecked, and delivers it to the view's onResponse when run.
 */
package welledor.android.com.welledor.presenter.facebook;

import welledor.android.com.welledor.model.ResponseStatus;

class LoginStatusPoster implements Runnable {

    final LoginStatusPresenter presenter;
    final ResponseStatus status;

    LoginStatusPoster(LoginStatusPresenter presenter, ResponseStatus status) {

        this.presenter  = presenter;
        this.status     = status;
    }

    public void run() {

        presenter.view.onResponse(status);
    }
}
