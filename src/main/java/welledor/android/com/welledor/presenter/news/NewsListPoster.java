/*
 * Runnable carrying the news groups (a list of NewsCap lists, non-null and non-empty when
 * NewsPresenter posts it) to the view's onSuccess.
 */
package welledor.android.com.welledor.presenter.news;

import java.util.List;

class NewsListPoster implements Runnable {

    final NewsPresenter presenter;
    final List lists;


    NewsListPoster(NewsPresenter presenter, List list) {

        this.presenter  = presenter;
        this.lists      = list;
    }

    public void run() {

        presenter.view.onSuccess(lists);
    }
}
