/*
 * Runnable that calls the view's onWarning; StaticDataPresenter's postError uses it for non-200,
 * non-401 statuses and null responses.
 */
package welledor.android.com.welledor.presenter.staticdata;

class StaticDataErrorPoster implements Runnable {

    final StaticDataPresenter presenter;
    final String message;


    StaticDataErrorPoster(StaticDataPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onWarning(message);
    }
}
