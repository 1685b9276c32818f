/*
 * Runnable that passes its message to the HistoryPresenter's view through onHistoryCleared; it is
 * posted for status 1007 responses.
 */
package welledor.android.com.welledor.history.presenter;

class ShowBlockedTask implements Runnable{

    final HistoryPresenter presenter;
    final String message;

    ShowBlockedTask(HistoryPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onHistoryCleared(message);
    }
}
