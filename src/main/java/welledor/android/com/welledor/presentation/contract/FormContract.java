/*
 * Contract between a form view and its presenter. The presenter receives a Google auth source on
 * attach and submits a FormItem. The view adds message and error display to ProgressView.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface FormContract {

    interface FormView extends ProgressView {

        void showMessage(String message);

        void showError(String message);
    }

    /**
     * Attach the Form View and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Submit the form
     */
    void submitForm(FormItem item);

}
