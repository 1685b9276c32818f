/*
 * Per-model step of the batch save built in DealsOfDayStorage.setDeals: the transaction calls
 * processModel once for each deal added to it, and each call saves that model.
 */
package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.model.DealsOfDayData;

class DealSaver implements com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.ProcessModel<DealsOfDayData> {

    final DealsOfDayStorage dealsStorage;

    DealSaver(DealsOfDayStorage dealsOfDayStorage){
        this.dealsStorage = dealsOfDayStorage;
    }

    @Override
    public void processModel(DealsOfDayData model) {
        model.save();
    }
}
