/*
 * Caching-oriented static data contract. The presenter attaches with a Google auth source, loads
 * static and user data, caches it, refreshes the cache and detaches. The view receives loaded
 * cities, departments, designations and occupations as strings, but has no subjects callback. It
 * also receives the loaded bundle and user, plus loading, message, error and exception display.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface StaticDataLoadContract {

    interface StaticDataLoadView extends ProgressView {

        void showException(Exception e);

        void showLoadedData(StaticDataLists item);

        void showMessage(String message);

        void showError(String error);

        void showLoading();

        void showCitiesLoaded(String cities);

        void showDepartmentsLoaded(String departments);

        void showDesignationsLoaded(String designations);

        void showOccupationsLoaded(String occupations);

        void showLoadedUser(UserItem user);

        void hideLoading();
    }

    void attachView(GoogleAuthSource authSource);

    void loadStaticData();

    void loadUserData(UserItem user);

    void cacheStaticData();

    void refreshCache();

    void detachView();

}
