/*
 * Contract for a form built from FormItem entries. The presenter attaches with a Google auth
 * source, then loads, validates, submits and clears the form, and it tracks the loading and
 * submit-enabled states. The view shows the items, one error per field (name, email, phone,
 * address, city and date), general messages and errors, a loading indicator and whether the button
 * is enabled.
 */
package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface FormItemContract {

    interface FormItemView extends ProgressView {
        void showItems(List<FormItem> items);

        void showMessage(String message);

        void showNameError(String error);

        void showEmailError(String error);

        void showPhoneError(String error);

        void showAddressError(String error);

        void showCityError(String error);

        void showDateError(String error);

        void showError(String error);

        void showLoading();

        void hideLoading();

        void setButtonEnabled(boolean enabled);
    }

    void attachView(GoogleAuthSource authSource);

    void loadForm();

    void validateForm();

    void submitForm(FormItem item);

    void setLoading(boolean l);

    void onFormResult(boolean success, int request);

    void clearForm();

    void setSubmitEnabled(boolean enable);

}
