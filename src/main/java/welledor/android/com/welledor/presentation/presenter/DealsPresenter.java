/*
 * Links the deals screen to two task objects. Each load call builds a fresh task, hands it this
 * presenter as the callback together with the current GoogleAuthSource, and starts it. The task's
 * results come back through the listener methods, which pass them straight to the view. The only
 * state kept between loads is the view and the auth source.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.callback.deals.DealsCallbacks;
import welledor.android.com.welledor.callback.points.PointProviderCallbacks;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.points.PointsSubCategoryPresenter;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.DealsContract;

/**
 * "Play & Earn" presenter: loadSubCategories reads the provider sub-categories, loadTodayDeal
 * today's deal, each from the store attached last.
 */
public class DealsPresenter extends BasePresenter implements DealsCallbacks.DealsListener,
        PointProviderCallbacks.SubCategoriesListener, DealsContract {

    private DealsView view;
    /**
     * Captured by each task when the task is created, so replacing it with attachView affects only
     * loads started afterward.
     */
    private GoogleAuthSource listener;

    public DealsPresenter(TaskExecutor interactor, MainThreadPoster router,
                          DealsView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onSuccess(DealsOfDayData deal) {
        view.showDeals(deal);
    }

    @Override
    public void onFailure(String message) {
        view.showMessage(message);
    }

    @Override
    public void onSubCategories(List<PointProviderSubCategory> subCategories) {
        view.showSubCategories(subCategories);
    }

    @Override
    public void onError(String error) {
        view.showError(error);
    }

    @Override
    public void loadSubCategories() {
        // Builds a new task object on every call, so calling twice starts two independent loads
        // whose results may both reach showSubCategories.
        new PointsSubCategoryPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    @Override
    public void loadTodayDeal() {
        // Uses the fully qualified name because this class shares the simple name DealsPresenter
        // with the task it starts.
        new welledor.android.com.welledor.deals.DealsPresenter(interactor, router, this, listener).start();
    }
}
