/*
 * Runnable that SubmitPresenter posts after storing the auto-refresh flag; run passes the message
 * to onMessage.
 */
package welledor.android.com.welledor.settings.toggles;

class SubmitMessageTask implements Runnable {

  final SubmitPresenter owner;
  final String message;

  SubmitMessageTask(SubmitPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onMessage(message);
  }
}
