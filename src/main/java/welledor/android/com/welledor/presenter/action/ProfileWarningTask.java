/*
 * Carries a message for ProfilePresenter; on run it goes to onUserNotFound, which ProfilePresenter
 * uses only for 204 responses.
 */
package welledor.android.com.welledor.presenter.action;

class ProfileWarningTask implements Runnable {
    final ProfilePresenter presenter;
    final String message;

    ProfileWarningTask(ProfilePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onUserNotFound(message);
    }
}
