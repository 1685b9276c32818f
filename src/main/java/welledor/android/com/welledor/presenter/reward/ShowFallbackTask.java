/*
 * Runnable posted by ContentPresenter.showFallback; when run, it passes the stored message to the
 * view's onRedeemFailed.
 */
package welledor.android.com.welledor.presenter.reward;

class ShowFallbackTask implements Runnable {
    final ContentPresenter presenter;
    final String message;

    ShowFallbackTask(ContentPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onRedeemFailed(message);
    }
}
