/*
 * Reads the provider subcategories held by the data source and reports them to a listener through
 * the MainThreadPoster. execute() calls getSubCategories, then posts a SubCategoriesNotifier for a
 * non-empty list or a SubCategoryErrorNotifier with the generic message. Both notifiers read the
 * package-private listener field when they run.
 */
package welledor.android.com.welledor.points;

import java.util.List;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.callback.points.PointProviderCallbacks;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.model.PointProviderSubCategory;

public class PointsSubCategoryPresenter extends BackgroundTask implements PointProviderCallbacks {
    SubCategoriesListener listener;

    private PointsApi dataSource;

    public PointsSubCategoryPresenter(TaskExecutor executor, MainThreadPoster poster, SubCategoriesListener listener, GoogleAuthSource googleAuthSource) {
        super(executor, poster);
        this.listener = listener;
        // The auth source must also implement PointsApi, or this cast throws ClassCastException
        // when the presenter is built.
        dataSource = (PointsApi) googleAuthSource;
    }

    private void postSubCategories(List<PointProviderSubCategory> subCategories) {
        poster.post(new SubCategoriesNotifier(this, subCategories));
    }

    private void postError(String error) {
        poster.post(new SubCategoryErrorNotifier(this, error));
    }

    @Override
    public void execute() {
        List<PointProviderSubCategory> subCategories = dataSource.getSubCategories();
        // Null and empty lists both lead to the error path, so onSubCategories only ever receives
        // at least one entry.
        if (subCategories != null && subCategories.size() > 0) {
            postSubCategories(subCategories);
        } else {
            postError(ErrorMessages.GENERIC_ERROR);
        }
    }
}
