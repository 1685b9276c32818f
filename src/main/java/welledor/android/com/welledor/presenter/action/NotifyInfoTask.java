/*
 * Carries a message for UserDeletePresenter; on run it goes to that presenter's view's onFailure,
 * with the view read when the task runs.
 */
package welledor.android.com.welledor.presenter.action;

class NotifyInfoTask implements Runnable {
    final UserDeletePresenter presenter;
    final String message;

    NotifyInfoTask(UserDeletePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.view.onFailure(message);
    }
}
