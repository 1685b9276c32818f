/*
 * Runnable that PointsPresenter posts for a 401 response; run() passes the response's own message
 * to the listener's onErrorMessage.
 */
package welledor.android.com.welledor.points;

class PointsErrorNotifier implements Runnable {
    final PointsPresenter owner;
    final String message;

    PointsErrorNotifier(PointsPresenter owner, String error) {
        this.owner = owner;
        this.message = error;
    }

    @Override
    public void run() {
        owner.listener.onErrorMessage(message);
    }
}
