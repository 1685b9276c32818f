/*
 * Runnable that delivers a warning text to the view's onWarning; NewsPresenter uses it for non-401
 * failures and empty results.
 */
package welledor.android.com.welledor.presenter.news;

class NewsMessagePoster implements Runnable {

    final NewsPresenter presenter;
    final String message;


    NewsMessagePoster(NewsPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onWarning(message);
    }
}
