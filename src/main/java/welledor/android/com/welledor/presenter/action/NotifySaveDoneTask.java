/*
 * Runnable posted by UserSavePresenter.showSaved; when run, it passes the stored message to the
 * presenter's view through onFailure.
 */
package welledor.android.com.welledor.presenter.action;

class NotifySaveDoneTask implements Runnable {
    final UserSavePresenter presenter;
    final String message;

    NotifySaveDoneTask(UserSavePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onFailure(message);
    }
}
