/*
 * Runnable that PointsSubCategoryPresenter posts with a non-empty subcategory list; run() passes
 * that list to the listener's onSubCategories on whichever thread the poster runs it.
 */
package welledor.android.com.welledor.points;

import java.util.List;

class SubCategoriesNotifier implements Runnable {
    final PointsSubCategoryPresenter owner;
    final List subCategories;

    SubCategoriesNotifier(PointsSubCategoryPresenter owner, List subCategories) {
        this.owner = owner;
        this.subCategories = subCategories;
    }

    @Override
    public void run() {
        owner.listener.onSubCategories(subCategories);
    }
}
