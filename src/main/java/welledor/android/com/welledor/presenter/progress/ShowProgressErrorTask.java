/*
 * Runnable posted by ProgressPresenter.showError; when run, it passes the stored message to the
 * presenter's view through onValueError.
 */
package welledor.android.com.welledor.presenter.progress;

class ShowProgressErrorTask implements Runnable {
    final ProgressPresenter presenter;
    final String message;

    ShowProgressErrorTask(ProgressPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    public void run() {
        presenter.view.onValueError(message);
    }
}
