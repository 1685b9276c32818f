/*
 * Runnable that hands an error message to the owning presenter's listener through onLinkError,
 * reading the listener only when run executes.
 */
package welledor.android.com.welledor.presenter.phone;

class ShowVerifyErrorTask implements Runnable {

  final PhoneVerifyPresenter owner;
  final String message;

  ShowVerifyErrorTask(PhoneVerifyPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onLinkError(message);
  }
}
