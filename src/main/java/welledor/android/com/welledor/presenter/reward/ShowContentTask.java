/*
 * Runnable posted by ContentPresenter.showContent; when run, it passes the reward status text to
 * the view's onRedeemSuccess.
 */
package welledor.android.com.welledor.presenter.reward;

class ShowContentTask implements Runnable {
    final ContentPresenter presenter;
    final String content;

    ShowContentTask(ContentPresenter presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    public void run() {
        presenter.view.onRedeemSuccess(content);
    }
}
