/*
 * Error hook for the setProviders transaction. It only prints the failure message to standard
 * output; nothing else is told that the save failed.
 */
package welledor.android.com.welledor.storage;

class PointsSaveErrorListener implements com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error {

    final PointsStorage pointsStorage;

    PointsSaveErrorListener(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void onError(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction, Throwable throwable) {
        System.out.println(throwable.getMessage());
    }
}
