/*
 * Runnable that ExternalPointsPresenter posts with a non-empty provider list; run() passes that
 * list unchanged to the listener's onProviders.
 */
package welledor.android.com.welledor.points;

import java.util.List;

class ExternalPointsNotifier implements Runnable {
    final ExternalPointsPresenter owner;
    final List points;

    ExternalPointsNotifier(ExternalPointsPresenter owner, List providers) {
        this.owner = owner;
        this.points = providers;
    }

    @Override
    public void run() {
        owner.listener.onProviders(points);
    }
}
