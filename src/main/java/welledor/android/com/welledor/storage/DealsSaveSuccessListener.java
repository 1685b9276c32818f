/*
 * Success hook for the setDeals batch save. Once the transaction completes, it only prints a fixed
 * line to standard output.
 */
package welledor.android.com.welledor.storage;

class DealsSaveSuccessListener implements com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success {

    final DealsOfDayStorage dealsStorage;

    DealsSaveSuccessListener(DealsOfDayStorage dealsOfDayStorage){
        this.dealsStorage = dealsOfDayStorage;
    }

    @Override
    public void onSuccess(com.raizlabs.android.dbflow.structure.database.transaction.Transaction transaction) {
        System.out.println("on success");
    }
}
