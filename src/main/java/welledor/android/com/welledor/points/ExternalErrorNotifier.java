/*
 * Runnable that ExternalPointsPresenter posts when its provider search yields nothing; run() sends
 * the stored message to the listener's onError.
 */
package welledor.android.com.welledor.points;

class ExternalErrorNotifier implements Runnable {
    final ExternalPointsPresenter owner;
    final String message;

    ExternalErrorNotifier(ExternalPointsPresenter owner, String error) {
        this.owner = owner;
        this.message = error;
    }

    @Override
    public void run() {
        owner.listener.onError(message);
    }
}
