/*
 * Contract for loading and showing static lookup data. The presenter attaches with a Google auth
 * source, loads, refreshes and saves the data, can load data for a given UserItem, and detaches.
 * The view receives the whole StaticDataLists bundle or each list as a single string (cities,
 * departments, designations, occupations and subjects), along with the user, loading state,
 * messages, errors and exceptions.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

/**
 * Interface for the static data depending on the Google auth and progress view
 */
public interface StaticDataContract {

    interface StaticDataView extends ProgressView {

        void showException(Exception e);

        void showStaticData(StaticDataLists item);

        void showMessage(String message);

        void showError(String error);

        void showLoading();

        void showCities(String cities);

        void showDepartments(String departments);

        void showDesignations(String designations);

        void showOccupations(String occupations);

        void showSubjects(String subjects);

        void showUser(UserItem user);

        void hideLoading();
    }

    /**
     * Attach the static data view and auth source
     */
    void attachView(GoogleAuthSource authSource);

    void loadStaticData();

    void loadUserData(UserItem user);

    void saveStaticData();

    void refreshStaticData();

    void detachView();

}
