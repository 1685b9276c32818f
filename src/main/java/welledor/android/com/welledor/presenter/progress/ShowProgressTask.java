/*
 * Runnable posted by ProgressPresenter.showProgress; when run, it passes the stored percentage to
 * the view through onValueChanged.
 */
package welledor.android.com.welledor.presenter.progress;

class ShowProgressTask implements Runnable {
    final ProgressPresenter presenter;
    final int progress;

    ShowProgressTask(ProgressPresenter presenter, int progress) {
        this.presenter = presenter;
        this.progress = progress;
    }

    public void run() {
        presenter.view.onValueChanged(progress);
    }
}
