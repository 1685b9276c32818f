package welledor.android.com.welledor.presenter.action;

/**
 * Runnable that, when run, delivers the message to the listener's onReferralMessage.
 */
class AuthErrorTask implements Runnable {
    final AuthPresenter presenter;
    final String message;

    AuthErrorTask(AuthPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onReferralMessage(message);
    }
}
