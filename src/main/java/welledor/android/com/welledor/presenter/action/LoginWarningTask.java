/*
 * Carries a message for LoginPresenter; on run it goes to onDeleteFailed, which is used for null
 * responses, statuses other than 200 or 401, and updates that are not confirmed.
 */
package welledor.android.com.welledor.presenter.action;

class LoginWarningTask implements Runnable {
    final LoginPresenter presenter;
    final String message;

    LoginWarningTask(LoginPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onDeleteFailed(message);
    }
}
