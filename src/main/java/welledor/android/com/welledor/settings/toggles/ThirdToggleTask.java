/*
 * Runnable holding the sound-enabled value read by ThirdTogglePresenter; run passes it to the
 * listener's onToggle rather than onResult.
 */
package welledor.android.com.welledor.settings.toggles;

class ThirdToggleTask implements Runnable {

  final ThirdTogglePresenter owner;
  final boolean value;

  ThirdToggleTask(ThirdTogglePresenter owner, boolean value) {
    this.owner = owner;
    this.value = value;
  }

  @Override public void run() {
    owner.listener.onToggle(value);
  }
}
