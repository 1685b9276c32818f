/*
 * Runnable that delivers a raw list to the HistoryPresenter's view through onHistoryLoaded, from
 * either the local path or the paged path.
 */
package welledor.android.com.welledor.history.presenter;

import java.util.List;

class ShowHistoryTask implements Runnable{

    final HistoryPresenter presenter;
    final List items;

    ShowHistoryTask(HistoryPresenter presenter, List items){
        this.presenter = presenter;
        this.items = items;
    }

    @Override public void run() {
        presenter.view.onHistoryLoaded(items);
    }
}
