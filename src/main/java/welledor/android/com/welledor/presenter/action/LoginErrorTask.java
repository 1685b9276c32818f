/*
 * Carries a message for LoginPresenter; on run it goes to the delete listener's onDeleted, which
 * LoginPresenter uses for a confirmed update.
 */
package welledor.android.com.welledor.presenter.action;

class LoginErrorTask implements Runnable {
    final LoginPresenter presenter;
    final String message;

    LoginErrorTask(LoginPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onDeleted(message);
    }
}
