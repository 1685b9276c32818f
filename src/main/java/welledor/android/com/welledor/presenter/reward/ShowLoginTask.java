/*
 * Runnable posted by ContentPresenter.showLogin on status 401; when run, it passes the message to
 * the view's onRewardError.
 */
package welledor.android.com.welledor.presenter.reward;

class ShowLoginTask implements Runnable {
    final ContentPresenter presenter;
    final String message;

    ShowLoginTask(ContentPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onRewardError(message);
    }
}
