package welledor.android.com.welledor.presenter.action;

/**
 * Passes the message to the settings presenter's listener.onUpdateFailed when run.
 */
class NotifyUnknownTask implements Runnable {
    final SettingsPresenter presenter;
    final String message;

    NotifyUnknownTask(SettingsPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.listener.onUpdateFailed(message);
    }
}
