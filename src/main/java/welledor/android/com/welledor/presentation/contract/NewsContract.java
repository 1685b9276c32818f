package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface NewsContract {

    /**
     * Has showLoading but no hideLoading of its own.
     */
    interface NewsView extends ProgressView {

        /**
         * Takes a list of lists of NewsCap, so an empty outer list and a list of empty lists are
         * different inputs.
         */
        void showNews(List<List<NewsCap>> items);

        void showMessage(String message);

        void showLoading();

        void showError(String error);

    }

    /**
     * Attach the news view and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Detach the news view
     */
    void detachView();

    /**
     * Load the news
     */
    void loadNews();

}
