/*
 * Runnable posted by UserSavePresenter.showError; when run, it passes the stored message to the
 * view through onPasswordChanged.
 */
package welledor.android.com.welledor.presenter.action;

class NotifySaveErrorTask implements Runnable {
    final UserSavePresenter presenter;
    final String message;

    NotifySaveErrorTask(UserSavePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onPasswordChanged(message);
    }
}
