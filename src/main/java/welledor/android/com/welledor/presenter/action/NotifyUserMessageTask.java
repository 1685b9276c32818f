/*
 * Runnable posted by UserInfoPresenter.showDenied; when run, it hands the stored message to the
 * presenter's view through onFailure.
 */
package welledor.android.com.welledor.presenter.action;

class NotifyUserMessageTask implements Runnable {
    final UserInfoPresenter presenter;
    final String message;

    NotifyUserMessageTask(UserInfoPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onFailure(message);
    }
}
