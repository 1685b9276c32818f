/*
 * Runnable posted by UserSavePresenter.showDenied; when run, it passes the stored message to the
 * view through onPasswordRejected.
 */
package welledor.android.com.welledor.presenter.action;

class NotifySaveFailedTask implements Runnable {
    final UserSavePresenter presenter;
    final String message;

    NotifySaveFailedTask(UserSavePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onPasswordRejected(message);
    }
}
