/*
 * Sync-oriented static data contract. The presenter attaches with a Google auth source, syncs
 * static and user data, saves the synced result, can retry the sync, and detaches. The view
 * receives the synced StaticDataLists and user, and each synced list (cities, departments,
 * designations, occupations and subjects) as a string, plus loading, message, error and exception
 * display.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface StaticDataSyncContract {

    interface StaticDataSyncView extends ProgressView {

        void showException(Exception e);

        void showSyncedData(StaticDataLists item);

        void showMessage(String message);

        void showError(String error);

        void showLoading();

        void showCitiesSynced(String cities);

        void showDepartmentsSynced(String departments);

        void showDesignationsSynced(String designations);

        void showOccupationsSynced(String occupations);

        void showSubjectsSynced(String subjects);

        void showSyncedUser(UserItem user);

        void hideLoading();
    }

    void attachView(GoogleAuthSource authSource);

    void syncStaticData();

    void syncUserData(UserItem user);

    void saveSyncedData();

    void retrySync();

    void detachView();

}
