/*
 * Runnable that ProviderPointsPresenter posts with a non-empty filtered list; run() passes that
 * list unchanged to the listener's onProviders.
 */
package welledor.android.com.welledor.points;

import java.util.List;

class ProviderPointsNotifier implements Runnable {
    final ProviderPointsPresenter owner;
    final List points;

    ProviderPointsNotifier(ProviderPointsPresenter owner, List providers) {
        this.owner = owner;
        this.points = providers;
    }

    @Override
    public void run() {
        owner.listener.onProviders(points);
    }
}
