/*
 * Runnable that carries an error message and passes it to the presenter view's onFailure when the
 * poster runs it.
 */
package welledor.android.com.welledor.presenter.facebook;

class FacebookErrorPoster implements Runnable {

    final FacebookLoginPresenter presenter;
    final String message;

    FacebookErrorPoster(FacebookLoginPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onFailure(message);
    }
}
