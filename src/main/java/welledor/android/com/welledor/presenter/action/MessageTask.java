/*
 * Carries a message for CountPresenter; on run it goes to the profile listener's onProfileFailed,
 * which is read from the presenter at that moment.
 */
package welledor.android.com.welledor.presenter.action;

class MessageTask implements Runnable {
    final CountPresenter presenter;
    final String message;

    MessageTask(CountPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        presenter.listener.onProfileFailed(message);
    }
}
