/*
 * Holds a presenter and an int code; on run it passes the code to that presenter's listener's
 * onReferralSubmitted.
 */
package welledor.android.com.welledor.presenter.action;

class AuthCodeTask implements Runnable {
    final AuthPresenter presenter;
    final int code;

    AuthCodeTask(AuthPresenter presenter, int code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void run() {
        presenter.listener.onReferralSubmitted(code);
    }
}
