/*
 * Error hook for the setDeals transaction. It only prints the failure message to standard output;
 * nothing else is told that the save failed.
 */
package welledor.android.com.welledor.storage;

class DealsSaveErrorListener implements com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error {

    final DealsOfDayStorage dealsStorage;

    DealsSaveErrorListener(DealsOfDayStorage dealsOfDayStorage){
        this.dealsStorage = dealsOfDayStorage;
    }

    @Override
    public void onError(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction, Throwable throwable) {
        System.out.println(throwable.getMessage());
    }
}
