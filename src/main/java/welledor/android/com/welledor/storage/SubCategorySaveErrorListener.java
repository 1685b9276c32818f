package welledor.android.com.welledor.storage;

/**
 * Error hook for the setSubCategories transaction; it prints the message and tells no callback.
 */
class SubCategorySaveErrorListener implements com.raizlabs.android.dbflow.f.b.a.g.b_2 {

    final PointsStorage pointsStorage;

    SubCategorySaveErrorListener(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void a(com.raizlabs.android.dbflow.f.b.a.g transaction, Throwable throwable) {
        System.out.println(throwable.getMessage());
    }
}
