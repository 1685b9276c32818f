package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.model.DealsOfDayData;

/**
 * Per-item step of the setDeals transaction; each call saves one deal.
 */
class DealSaver implements com.raizlabs.android.dbflow.f.b.a.e.c_2<DealsOfDayData> {

    final DealsOfDayStorage dealsStorage;

    DealSaver(DealsOfDayStorage dealsOfDayStorage){
        this.dealsStorage = dealsOfDayStorage;
    }

    @Override
    public void a(DealsOfDayData model) {
        model.save();
    }
}
