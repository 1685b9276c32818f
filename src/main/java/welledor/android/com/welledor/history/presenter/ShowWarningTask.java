/*
 * Runnable that passes its message to the HistoryPresenter's view through onHistoryFailed; it is
 * posted for the "No Data" case and for status 204.
 */
package welledor.android.com.welledor.history.presenter;

class ShowWarningTask implements Runnable{

    final HistoryPresenter presenter;
    final String message;

    ShowWarningTask(HistoryPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onHistoryFailed(message);
    }
}
