package welledor.android.com.welledor.storage;

/**
 * Success hook for the setSubCategories transaction; it prints and tells no callback.
 */
class SubCategorySaveSuccessListener implements com.raizlabs.android.dbflow.f.b.a.g.c_2 {

    final PointsStorage pointsStorage;

    SubCategorySaveSuccessListener(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void a(com.raizlabs.android.dbflow.f.b.a.g transaction) {
        System.out.println("on success");
    }
}
