/*
 * Runnable that passes its message to the HistoryPresenter's view through onHistoryEmpty;
 * showWarning posts it for unlisted statuses and null responses.
 */
package welledor.android.com.welledor.history.presenter;

class ShowErrorTask implements Runnable{

    final HistoryPresenter presenter;
    final String message;

    ShowErrorTask(HistoryPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onHistoryEmpty(message);
    }
}
