/*
 * Runnable holding the vibrate value read by SecondTogglePresenter; run passes it to the
 * listener's onResult.
 */
package welledor.android.com.welledor.settings.toggles;

class SecondToggleTask implements Runnable {

  final SecondTogglePresenter owner;
  final boolean value;

  SecondToggleTask(SecondTogglePresenter owner, boolean value) {
    this.owner = owner;
    this.value = value;
  }

  @Override public void run() {
    owner.listener.onResult(value);
  }
}
