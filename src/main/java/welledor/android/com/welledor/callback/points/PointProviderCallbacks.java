package welledor.android.com.welledor.callback.points;

import java.util.List;

import welledor.android.com.welledor.model.PointProviderSubCategory;

/**
 * Tasks that read the provider sub-categories from the database.
 */
public interface PointProviderCallbacks {

    interface SubCategoriesListener {
        void onSubCategories(List<PointProviderSubCategory> subCategories);

        void onError(String error);
    }
}
