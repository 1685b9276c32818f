package welledor.android.com.welledor.presenter.action;

/**
 * Runnable that, when run, passes the message to the view's onError.
 */
class ShowInfoTask implements Runnable {
    final UserLoadPresenter presenter;
    final String message;

    ShowInfoTask(UserLoadPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.view.onError(message);
    }
}
