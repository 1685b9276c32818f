/*
 * Runnable that passes its message to the HistoryPresenter's view through onHistoryError;
 * showError posts it for status 401 responses.
 */
package welledor.android.com.welledor.history.presenter;

class ShowMessageTask implements Runnable{

    final HistoryPresenter presenter;
    final String message;

    ShowMessageTask(HistoryPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onHistoryError(message);
    }
}
