/*
 * Runnable that passes its stored message to the VideoPresenter's view through onVideoError;
 * VideoPresenter posts it for status 401 responses.
 */
package welledor.android.com.welledor.domain.interactors.presenter.video;

class ShowMessageTask implements Runnable{

    final VideoPresenter presenter;
    final String message;

    ShowMessageTask(VideoPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onVideoError(message);
    }
}
