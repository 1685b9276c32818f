/*
 * Runnable carrying the StaticDataLists parsed from a 200 response to the view's onSuccess; the
 * value is passed on exactly as getStaticData returned it.
 */
package welledor.android.com.welledor.presenter.staticdata;

import welledor.android.com.welledor.model.StaticDataLists;

class StaticDataPoster implements Runnable {

    final StaticDataPresenter presenter;
    final StaticDataLists lists;


    StaticDataPoster(StaticDataPresenter presenter, StaticDataLists list) {

        this.presenter  = presenter;
        this.lists      = list;
    }

    public void run() {

        presenter.view.onSuccess(lists);
    }
}
