package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.model.ExternalPointsProvider;

/**
 * Per-item step of the setProviders transaction; each call saves one provider.
 */
class ExternalPointsProviderSaver implements com.raizlabs.android.dbflow.f.b.a.e.c_2<ExternalPointsProvider> {

    final PointsStorage pointsStorage;

    ExternalPointsProviderSaver(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void a(ExternalPointsProvider model) {
        model.save();
    }
}
