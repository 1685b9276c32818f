/*
 * Contract for viewing and editing the current user. The presenter attaches with a Google auth
 * source, loads and updates the user, uploads or removes the avatar, and changes the name or
 * email. The view shows the user, a loading state, numeric progress, a picker, a dialog and a
 * cleared avatar. It has one error callback per field: name, email, phone, dob, gender,
 * occupation, city, address, designation and specialization.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface UserContract {

    interface UserView extends ProgressView {

        void showUser(UserItem user);

        void showLoading();

        /**
         * Separate from showLoading and hideLoading, this passes an int progress amount; the
         * contract does not fix its range.
         */
        void showProgress(int progress);

        void showException(Exception e);

        void showMessage(String message);

        void showNameError(String error);

        void showEmailError(String error);

        void showPhoneError(String error);

        void showDobError(String error);

        void showGenderError(String error);

        void showOccupationError(String error);

        void showCityError(String error);

        void showAddressError(String error);

        void showDesignationError(String error);

        void showSpecializationError(String error);

        void showPicker();

        void showDialog(String message);

        void clearAvatar();

        void showError(String errorMessage);

        void hideLoading();

    }

    /**
     * Attach the User View and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Load existing user
     */
    void loadUser();

    /**
     * Update user
     */
    void updateUser();

    /**
     * Upload user avatar
     */
    void uploadAvatar();

    /**
     * Remove user avatar
     */
    void removeAvatar();

    /**
     * Change user name
     */
    void changeName(String name);

    /**
     * Change user email
     */
    void changeEmail(String email);
}
