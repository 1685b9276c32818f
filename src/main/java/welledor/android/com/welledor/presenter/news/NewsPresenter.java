/*
 * Loads news groups for a NewsCapView and routes the outcome back through the poster. execute asks
 * the model to load news with this presenter as the NewsCallback; onNewsResponse then inspects the
 * ResponseStatus and posts exactly one of three runnables: NewsListPoster to onSuccess,
 * NewsErrorPoster to onFailure, or NewsMessagePoster to onWarning.
 */
package welledor.android.com.welledor.presenter.news;

import java.util.List;

import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.domain.interactors.news.NewsCapContract;
import welledor.android.com.welledor.contracts.NewsApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.model.ResponseStatus;

public class NewsPresenter extends BackgroundTask implements NewsCapContract, NewsApi.NewsCallback {

    NewsCapView view;
    private NewsApi model;

    public NewsPresenter(TaskExecutor executor, MainThreadPoster poster, NewsCapView view, GoogleAuthSource model) {

        super(executor, poster);
        this.view   = view;
        // The GoogleAuthSource passed in must also implement NewsApi, or this cast throws
        // ClassCastException when the presenter is built.
        this.model  = (NewsApi) model;
    }

    private void postSuccess(List<List<NewsCap>> newsList) {

        poster.post(new NewsListPoster(this, newsList));

    }

    private void postError(String message) {

        poster.post(new NewsErrorPoster(this, message));

    }

    private void postMessage(String message) {

        poster.post(new NewsMessagePoster(this, message));

    }

    @Override
    public void execute() {

        model.loadNews(this);
    }

    @Override
    public void onNewsResponse(ResponseStatus status) {

        if (status != null) {

            if (status.getStatus() == 200) {

                List<List<NewsCap>> newsList = model.getNewsCaps(status.getData());

                // A 200 still becomes a warning when getNewsCaps returns null or no groups; for
                // example, data that parses to an empty list posts GENERIC_ERROR to onWarning.
                if (newsList != null && newsList.size() > 0) {

                    postSuccess(newsList);

                } else {

                    postMessage(ErrorMessages.GENERIC_ERROR);

                }

            } else if (status.getStatus() == 401 ) {

                postError(status.getMessage());

            } else {

                postMessage(status.getMessage());

            }

        } else {

            postMessage(ErrorMessages.GENERIC_ERROR);

        }
    }
}
