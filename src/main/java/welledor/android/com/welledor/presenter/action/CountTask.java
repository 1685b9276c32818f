/*
 * On run, passes the stored count to onProfileUpdated on the CountPresenter's listener, which is
 * read from the presenter at that moment.
 */
package welledor.android.com.welledor.presenter.action;

class CountTask implements Runnable {
    final CountPresenter presenter;
    final int count;

    CountTask(CountPresenter presenter, int count) {
        this.presenter = presenter;
        this.count = count;
    }

    @Override
    public void run() {
        presenter.listener.onProfileUpdated(count);
    }
}
