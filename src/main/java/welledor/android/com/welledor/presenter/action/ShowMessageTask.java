package welledor.android.com.welledor.presenter.action;

/**
 * Runnable that, when run, passes the message to the view's onAccountFailed.
 */
class ShowMessageTask implements Runnable {
    final UserLoadPresenter presenter;
    final String message;

    ShowMessageTask(UserLoadPresenter presenter, String message) {

        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.view.onAccountFailed(message);
    }
}
