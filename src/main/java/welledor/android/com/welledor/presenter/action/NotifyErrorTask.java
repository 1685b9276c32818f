package welledor.android.com.welledor.presenter.action;

/**
 * Runnable that, when run, passes the message to the presenter's view as a sent reset (the save succeeded).
 */
class NotifyErrorTask implements Runnable {
    final UserDeletePresenter presenter;
    final String message;

    NotifyErrorTask(UserDeletePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.view.onResetSent(message);
    }
}
