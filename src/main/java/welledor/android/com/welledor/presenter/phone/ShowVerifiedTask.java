/*
 * Runnable that delivers a success message to the owning presenter's listener through
 * onLinkSuccess, reading the listener only when run executes.
 */
package welledor.android.com.welledor.presenter.phone;

class ShowVerifiedTask implements Runnable {

  final PhoneVerifyPresenter owner;
  final String message;

  ShowVerifiedTask(PhoneVerifyPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onLinkSuccess(message);
  }
}
