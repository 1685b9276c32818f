/*
 * Runnable that passes its stored message to the VideoPresenter's view through onVideoFailed;
 * VideoPresenter.showError posts it.
 */
package welledor.android.com.welledor.domain.interactors.presenter.video;

class ShowErrorTask implements Runnable{

    final VideoPresenter presenter;
    final String message;

    ShowErrorTask(VideoPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onVideoFailed(message);
    }
}
