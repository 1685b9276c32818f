/*
 * Carries a message for ProfilePresenter; on run it goes to onUserFetchFailed, which
 * ProfilePresenter uses for null responses and unhandled statuses.
 */
package welledor.android.com.welledor.presenter.action;

class ProfileErrorTask implements Runnable {
    final ProfilePresenter presenter;
    final String message;

    ProfileErrorTask(ProfilePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onUserFetchFailed(message);
    }
}
