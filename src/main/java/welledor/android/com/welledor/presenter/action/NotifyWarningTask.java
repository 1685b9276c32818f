package welledor.android.com.welledor.presenter.action;

/**
 * Runnable that, when run, passes the message to the presenter's view as a failed reset.
 */
class NotifyWarningTask implements Runnable {
    final UserDeletePresenter presenter;
    final String message;

    NotifyWarningTask(UserDeletePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.view.onResetFailed(message);
    }
}
