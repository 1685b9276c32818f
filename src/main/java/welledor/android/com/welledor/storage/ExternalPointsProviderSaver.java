/*
 * Per-model step of the batch save in PointsStorage.setProviders: the transaction calls
 * processModel once for each provider added to it, and each call saves that model.
 */
package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.model.ExternalPointsProvider;

class ExternalPointsProviderSaver implements com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.ProcessModel<ExternalPointsProvider> {

    final PointsStorage pointsStorage;

    ExternalPointsProviderSaver(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void processModel(ExternalPointsProvider model) {
        model.save();
    }
}
