/*
 * Carries a message for LoginPresenter; on run it goes to the delete listener's onFailure, which
 * LoginPresenter uses for 401 responses.
 */
package welledor.android.com.welledor.presenter.action;

class LoginAuthErrorTask implements Runnable {
    final LoginPresenter presenter;
    final String message;

    LoginAuthErrorTask(LoginPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onFailure(message);
    }
}
