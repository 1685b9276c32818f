/*
 * Runnable that ClosePresenter posts after storing the sound setting; run passes the message to
 * onReason.
 */
package welledor.android.com.welledor.settings.toggles;

class CloseMessageTask implements Runnable {

  final ClosePresenter owner;
  final String message;

  CloseMessageTask(ClosePresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onReason(message);
  }
}
