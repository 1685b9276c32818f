/*
 * Starts the news capsule task with this presenter as the callback and forwards its three outcomes
 * to the view. The data arrives as a list of lists of NewsCap and is passed on unchanged.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.domain.interactors.news.NewsCapContract;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.presentation.base.BasePresenter;
import welledor.android.com.welledor.presentation.contract.NewsContract;

/**
 * News capsules presenter: a 401 goes to showLoading (login), other failures to showMessage.
 */
public class NewsPresenter extends BasePresenter implements NewsCapContract.NewsCapView, NewsContract {

    private NewsView view;
    private GoogleAuthSource listener;

    public NewsPresenter(TaskExecutor interactor, MainThreadPoster router,
                         NewsView view, GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<List<NewsCap>> data) {
        view.showNews(data);
    }

    /**
     * The message is dropped: a failure only calls showLoading, so its text never reaches the
     * screen.
     */
    @Override
    public void onFailure(String message) {
        view.showLoading();
    }

    @Override
    public void onWarning(String message) {
        view.showMessage(message);
    }

    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    /**
     * Does nothing, so a task that has already started still reports to the view after detaching.
     */
    @Override
    public void detachView() {
    }

    @Override
    public void loadNews() {
        // Fully qualified because the task class has the same simple name as this one.
        new welledor.android.com.welledor.presenter.news.NewsPresenter(interactor, router, this, listener).start();
    }
}
