/*
 * Carries a message for ErrorPresenter; on run it goes to the error listener's onErrorMessage,
 * used when the pending request has a message.
 */
package welledor.android.com.welledor.presenter.action;

class ResultMessageTask implements Runnable {
    final ErrorPresenter presenter;
    final String message;

    ResultMessageTask(ErrorPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onErrorMessage(message);
    }
}
