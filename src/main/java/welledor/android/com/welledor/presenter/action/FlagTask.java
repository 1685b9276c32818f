/*
 * On run, passes the stored boolean to onToggled on the FlagPresenter's listener, which is read
 * from the presenter when the task runs.
 */
package welledor.android.com.welledor.presenter.action;

class FlagTask implements Runnable {
    final FlagPresenter presenter;
    final boolean flag;

    FlagTask(FlagPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public void run() {
        presenter.listener.onToggled(flag);
    }
}
