/*
 * Runnable that calls the view's onFailure; StaticDataPresenter's postMessage uses it only for a
 * 401 status, with the status message.
 */
package welledor.android.com.welledor.presenter.staticdata;

class StaticDataMessagePoster implements Runnable {

    final StaticDataPresenter presenter;
    final String message;


    StaticDataMessagePoster(StaticDataPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onFailure(message);
    }
}
