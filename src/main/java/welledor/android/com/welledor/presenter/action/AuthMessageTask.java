/*
 * Carries a message for an AuthPresenter; on run the message goes to onReferralRejected on the
 * listener, which is read from the presenter when the task runs.
 */
package welledor.android.com.welledor.presenter.action;

class AuthMessageTask implements Runnable {
    final AuthPresenter presenter;
    final String message;

    AuthMessageTask(AuthPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onReferralRejected(message);
    }
}
