/*
 * Runnable that delivers a raw list of loaded items to the VideoPresenter's view through
 * onVideosLoaded when the poster runs it.
 */
package welledor.android.com.welledor.domain.interactors.presenter.video;

import java.util.List;

class ShowVideosTask implements Runnable{

    final VideoPresenter presenter;
    final List items;

    ShowVideosTask(VideoPresenter presenter, List items){
        this.presenter = presenter;
        this.items = items;
    }

    @Override public void run() {
        presenter.view.onVideosLoaded(items);
    }
}
