/*
 * Runnable that ProviderPointsPresenter posts when filtering finds no providers; run() sends the
 * stored message to the listener's onError.
 */
package welledor.android.com.welledor.points;

class ProviderErrorNotifier implements Runnable {
    final ProviderPointsPresenter owner;
    final String message;

    ProviderErrorNotifier(ProviderPointsPresenter owner, String error) {
        this.owner = owner;
        this.message = error;
    }

    @Override
    public void run() {
        owner.listener.onError(message);
    }
}
