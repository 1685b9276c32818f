/*
 * Success hook for the setSubCategories batch save. Once the transaction completes, it only prints
 * a fixed line to standard output.
 */
package welledor.android.com.welledor.storage;

class SubCategorySaveSuccessListener implements com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success {

    final PointsStorage pointsStorage;

    SubCategorySaveSuccessListener(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void onSuccess(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction) {
        System.out.println("on success");
    }
}
