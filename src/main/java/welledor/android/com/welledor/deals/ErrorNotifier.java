/*
 * Runnable that DealsPresenter posts when no deal comes back; run() passes the stored message to
 * the listener's onFailure.
 */
package welledor.android.com.welledor.deals;

class ErrorNotifier implements Runnable {

    final DealsPresenter owner;
    final String message;

    ErrorNotifier(DealsPresenter owner, String error) {
        this.owner = owner;
        message = error;
    }

    @Override
    public void run() {
        owner.listener.onFailure(message);
    }

}
