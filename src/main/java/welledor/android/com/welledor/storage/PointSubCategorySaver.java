package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.model.PointProviderSubCategory;

/**
 * Per-item step of the setSubCategories transaction; each call saves one subcategory.
 */
class PointSubCategorySaver implements com.raizlabs.android.dbflow.f.b.a.e.c_2<PointProviderSubCategory> {

    final PointsStorage pointsStorage;

    PointSubCategorySaver(PointsStorage pointsOfDayStorage){
        this.pointsStorage = pointsOfDayStorage;
    }

    @Override
    public void a(PointProviderSubCategory model) {
        model.save();
    }
}
