/*
 * Runnable that carries a FacebookCallback and, when the poster runs it, hands it to the
 * presenter's view through onSuccess, reading view at run time.
 */
package welledor.android.com.welledor.presenter.facebook;

import welledor.android.com.welledor.model.FacebookCallback;

class FacebookCallbackPoster implements Runnable {

    final FacebookLoginPresenter presenter;
    final FacebookCallback callback;

    FacebookCallbackPoster(FacebookLoginPresenter presenter, FacebookCallback callback) {

        this.presenter  = presenter;
        this.callback   = callback;

    }

    public void run() {

        presenter.view.onSuccess(callback);
    }
}
