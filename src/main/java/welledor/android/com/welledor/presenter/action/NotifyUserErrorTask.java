/*
 * Runnable posted by UserInfoPresenter.showError; when run, it hands the stored message to the
 * presenter's view through onSaveRejected.
 */
package welledor.android.com.welledor.presenter.action;

class NotifyUserErrorTask implements Runnable {
    final UserInfoPresenter presenter;
    final String message;

    NotifyUserErrorTask(UserInfoPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onSaveRejected(message);
    }
}
