package welledor.android.com.welledor.storage;

/**
 * Error hook for the setDeals transaction; it prints the message and tells no callback.
 */
class DealsSaveErrorListener implements com.raizlabs.android.dbflow.f.b.a.g.b_2 {

    final DealsOfDayStorage dealsStorage;

    DealsSaveErrorListener(DealsOfDayStorage dealsOfDayStorage){
        this.dealsStorage = dealsOfDayStorage;
    }

    @Override
    public void a(com.raizlabs.android.dbflow.f.b.a.g transaction, Throwable throwable) {
        System.out.println(throwable.getMessage());
    }
}
