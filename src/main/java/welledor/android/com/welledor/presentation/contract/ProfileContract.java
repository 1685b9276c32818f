package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

/**
 * The presenter keeps separate flags through setEditable, setSaving and setRefreshing.
 */
public interface ProfileContract {

    interface ProfileView extends ProgressView {

        void showUser(UserItem user);

        void showProviders(List<ExternalPointsProvider> providers);

        void showReferral(Referral referral);

        void showName(String name);

        void showEmail(String email);

        void showPhone(String phone);

        void showAvatar(String url);

        void showCity(String city);

        void showDesignation(String designation);

        /**
         * Points and rank are ints here, while RewardView.showPoints takes a String.
         */
        void showPoints(int points);

        void showRank(int rank);

        void showMessage(String message);

        void showError(String error);

        void showLoading();

        /**
         * Pairs with the presenter's refreshProfile and setRefreshing.
         */
        void setRefreshDone(boolean done);

        /**
         * Logout visibility is pushed from the presenter rather than fixed in the view.
         */
        void setLogoutVisible(boolean visible);
    }

    /**
     * Attach the Profile View and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Detach the Profile View
     */
    void detachView();

    /**
     * Load the user's profile
     */
    void loadProfile();

    /**
     * Make the profile editable
     */
    void setEditable(boolean e);

    /**
     * Save the profile
     */
    void saveProfile();

    /**
     * Set the save state
     */
    void setSaving(boolean saving);

    /**
     * Refresh the profile
     */
    void refreshProfile();

    /**
     * Set the refresh state
     */
    void setRefreshing(boolean refreshing);

    /**
     * Load the referral object
     */
    void loadReferral();

    /**
     * Load external providers
     */
    void loadProviders();

    /**
     * Log out of the app
     */
    void logout();

}
