package welledor.android.com.welledor.presenter.phone;

/**
 * Passes message to owner.view.onPasswordError. The view is read when the task runs, not when it
 * is built.
 */
class ShowMessageTask implements Runnable {

  final PhoneStatusPresenter owner;
  final String message;

  ShowMessageTask(PhoneStatusPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.view.onPasswordError(message);
  }
}
