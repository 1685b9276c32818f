package welledor.android.com.welledor.presenter.action;

/**
 * Runnable that, when run, tells the presenter's view the account check passed.
 */
class StartLoadTask implements Runnable {
    final UserLoadPresenter presenter;

    StartLoadTask(UserLoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.onAccountLoaded();
    }
}
