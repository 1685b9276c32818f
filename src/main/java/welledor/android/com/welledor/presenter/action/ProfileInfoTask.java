/*
 * Carries a message for ProfilePresenter; on run it goes to the fetch listener's onFailure, which
 * ProfilePresenter uses for 401 responses.
 */
package welledor.android.com.welledor.presenter.action;

class ProfileInfoTask implements Runnable {
    final ProfilePresenter presenter;
    final String message;

    ProfileInfoTask(ProfilePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onFailure(message);
    }
}
