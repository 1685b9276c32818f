package welledor.android.com.welledor.presenter.action;

/**
 * Passes the message to the settings presenter's listener.onFailure when run.
 */
class NotifyFailedTask implements Runnable {
    final SettingsPresenter presenter;
    final String message;

    NotifyFailedTask(SettingsPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.listener.onFailure(message);
    }
}
