/*
 * Runnable holding the auto-refresh value read by FirstTogglePresenter; run passes it to the
 * listener's onResult.
 */
package welledor.android.com.welledor.settings.toggles;

class FirstToggleTask implements Runnable {

  final FirstTogglePresenter owner;
  final boolean value;

  FirstToggleTask(FirstTogglePresenter owner, boolean value) {
    this.owner = owner;
    this.value = value;
  }

  @Override public void run() {
    owner.listener.onResult(value);
  }
}
