/*
 * Per-model step of the batch save in PointsStorage.setSubCategories: the transaction calls
 * processModel once for each sub-category added to it, and each call saves that model.
 */
package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.model.PointProviderSubCategory;

class PointSubCategorySaver implements com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.ProcessModel<PointProviderSubCategory> {

    final PointsStorage pointsStorage;

    PointSubCategorySaver(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void processModel(PointProviderSubCategory model) {
        model.save();
    }
}
