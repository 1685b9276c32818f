/*
 * Carries a message for UserPresenter; on run it goes to onUserFailed, which UserPresenter uses
 * when the model has no current user.
 */
package welledor.android.com.welledor.presenter.action;

class UserMessageTask implements Runnable {
    final UserPresenter presenter;
    final String message;

    UserMessageTask(UserPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onUserFailed(message);
    }
}
