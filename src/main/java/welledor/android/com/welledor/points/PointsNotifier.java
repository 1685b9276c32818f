/*
 * Runnable that PointsPresenter posts after a 200 response yields providers; run() passes that
 * non-empty list to the listener's onProviders.
 */
package welledor.android.com.welledor.points;

import java.util.List;

class PointsNotifier implements Runnable {
    final PointsPresenter owner;
    final List points;

    PointsNotifier(PointsPresenter owner, List validProviders) {
        this.owner = owner;
        points = validProviders;
    }

    @Override
    public void run() {
        owner.listener.onProviders(points);
    }
}
