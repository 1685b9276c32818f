package welledor.android.com.welledor.presenter.action;

/**
 * Passes the message to the settings presenter's listener.onUpdateRejected when run.
 */
class NotifyDeniedTask implements Runnable {
    final SettingsPresenter presenter;
    final String message;

    NotifyDeniedTask(SettingsPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.listener.onUpdateRejected(message);
    }
}
