/*
 * Runnable that NewsPresenter posts for a 401 response, delivering the status message to the
 * view's onFailure.
 */
package welledor.android.com.welledor.presenter.news;

class NewsErrorPoster implements Runnable {

    final NewsPresenter presenter;
    final String message;


    NewsErrorPoster(NewsPresenter presenter, String message) {

        this.presenter  = presenter;
        this.message    = message;
    }

    public void run() {

        presenter.view.onFailure(message);
    }
}
