/*
 * On run, hands the stored exception to onException on the ErrorPresenter's listener, which is
 * read from the presenter at that moment.
 */
package welledor.android.com.welledor.presenter.action;

class ErrorTask implements Runnable {
    final ErrorPresenter presenter;
    final Exception error;

    ErrorTask(ErrorPresenter presenter, Exception error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public void run() {
        presenter.listener.onException(error);
    }
}
