/*
 * Runnable that ResetPresenter posts after storing the vibrate flag; run passes the message to
 * onDetailMessage.
 */
package welledor.android.com.welledor.settings.toggles;

class ResetMessageTask implements Runnable {

  final ResetPresenter owner;
  final String message;

  ResetMessageTask(ResetPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onDetailMessage(message);
  }
}
