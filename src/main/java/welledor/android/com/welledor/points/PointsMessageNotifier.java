/*
 * Runnable that PointsPresenter posts for every failure other than 401; run() hands the message to
 * the listener's onFallbackError.
 */
package welledor.android.com.welledor.points;

class PointsMessageNotifier implements Runnable {
    final PointsPresenter owner;
    final String message;

    PointsMessageNotifier(PointsPresenter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onFallbackError(message);
    }
}
