package welledor.android.com.welledor.storage;

/**
 * Success hook for the setDeals transaction; it prints and tells no callback.
 */
class DealsSaveSuccessListener implements com.raizlabs.android.dbflow.f.b.a.g.c_2 {

    final DealsOfDayStorage dealsStorage;

    DealsSaveSuccessListener(DealsOfDayStorage dealsOfDayStorage){
        this.dealsStorage = dealsOfDayStorage;
    }

    @Override
    public void a(com.raizlabs.android.dbflow.f.b.a.g transaction) {
        System.out.println("on success");
    }
}
