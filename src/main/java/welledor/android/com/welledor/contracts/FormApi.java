/*
 * Declares form operations for a GoogleAuthSource. Forms are read as FormItem lists, and a
 * FormItem can be serialized to a String. submitForm and loadForms report back through
 * FormCallback.
 */
package welledor.android.com.welledor.contracts;

import java.util.List;

import org.json.JSONObject;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.ResponseStatus;

// Contract for form submission and retrieval operations
public interface FormApi extends GoogleAuthSource
{
    String serializeForm(FormItem item);
    List<FormItem> getForms();
    List<FormItem> getFormsFor(String param);
    void submitForm(JSONObject data, FormCallback callback);
    /**
     * The int arguments cl and ml travel with the callback, and implementations decide what they
     * mean.
     */
    void loadForms(FormCallback callback, int cl, int ml);
    FormItem getCurrentForm();
    boolean isFormValid(String formId);
    String getFormValue(String key);

    // Callback for form API responses
    interface FormCallback
    {
        void onFormResponse(ResponseStatus response);
        /**
         * Besides the response hook, every FormCallback must also supply an int count.
         */
        int getCount();
    }
}
