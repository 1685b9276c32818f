/*
 * Lists and submits forms through ApiClient and keeps two kinds of local state in the inherited
 * storage: the raw reply of the first page of the form list, and the fields of the current form
 * under separate keys. Each request stores its FormCallback in a static field and passes this
 * object to ApiClient as the StatusCallback, so deliverStatus reports to whichever callback was
 * set last. serializeForm writes the current form, and getCurrentForm rebuilds it from the same
 * keys.
 */
package welledor.android.com.welledor.storage;

import java.util.List;

import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.contracts.FormApi.FormCallback;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;

public class FormStorage extends GoogleAuthParams implements FormApi, StatusCallback {

    /**
     * Shared by all instances and overwritten by each loadForms or submitForm call; if two
     * requests are in flight, both replies go to the later callback.
     */
    private static FormCallback callback;

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser localData = ResponseParser.getInstance();

    public void saveFormListResponse(String response) {
        storage.putString("form_list_response", response);
    }

    public String loadFormListResponse(){
        return storage.getString("form_list_response");
    }

    @Override
    public List<FormItem> getForms(){
        // Parses the cached first-page reply. After a 204 reply the cache holds an empty string,
        // which is passed to the parser as it is.
        return localData.parseFormItems(loadFormListResponse());
    }

    @Override
    public List<FormItem> getFormsFor(String response){
        return localData.parseFormItems(response);
    }

    /**
     * page and count go straight to the API; the reply is cached later in deliverStatus, and only
     * when callback.getCount() returns 1.
     */
    @Override
    public void loadForms(FormCallback formCallback, int page, int count){
        callback = formCallback;
        apiClient.getFormList(application.getApplicationContext(), page, count, this);
    }

    @Override
    public void submitForm(JSONObject formData, FormCallback formCallback){
        callback = formCallback;
        apiClient.submitForm(formData, application.getApplicationContext(), this);
    }



    private String getFormId() {
        return storage.getString("form_id");
    }

    private void setFormColor(String color) {
        storage.putString("form_color", color);
    }

    private String getFormColor() {
        return storage.getString("form_color");
    }

    private String getFormTitleColor() {
        return storage.getString("form_title_color");
    }

    private void setFormTitleColor(String color) {
        storage.putString("form_title_color", color);
    }

    private void setFormId(String formId) {
        storage.putString("form_id", formId);
    }

    private String getFormName() {
        return storage.getString("form_name");
    }

    private void setFormName(String formName) {
        storage.putString("form_name", formName);
    }

    private int getFormPoints() {
        return storage.getInt("form_point");
    }

    private void setFormPoints(int formPoints) {
        storage.putInt("form_point", formPoints);
    }

    /**
     * Built only from the stored keys, so it reflects the steps of the last serializeForm call
     * that succeeded. Points come back as a string, e.g. a stored 50 becomes "50".
     */
    @Override
    public FormItem getCurrentForm() {
        FormItem f = new FormItem();
        f.setId(getFormId());
        f.setTitle(getFormName());
        f.setPoints("" + getFormPoints());
        f.setTheme_color(getFormColor());
        f.setTitle_color(getFormTitleColor());
        return f;
    }

    /**
     * Stores the fields one at a time and returns "Success", or the exception message if a step
     * fails. Points such as "abc" make parseInt throw after the id, name and colour are already
     * stored, so the title colour keeps its old value.
     */
    @Override
    public String serializeForm(FormItem formItem) {
        String ret;
        try {
            setFormId(formItem.getId());
            setFormName(formItem.getTitle());
            setFormColor(formItem.getTheme_color());
            setFormPoints(Integer.parseInt(formItem.getPoints()));
            setFormTitleColor(formItem.getTitle_color());
            ret = "Success";
        } catch (Exception e) {
            e.printStackTrace();
            ret = e.getMessage();
        }

        return ret;
    }

    @Override
    public boolean isFormValid(String response) {
        return localData.isResponseValid(response);
    }

    @Override
    public String getFormValue(String response){
        return localData.getMessage(response);
    }

    /**
     * For the first-page list request, a 200 reply caches its data and a 204 caches an empty
     * string. An exception in that step is only printed, and the finally block still passes the
     * status to the callback.
     */
    @Override
    public void deliverStatus(ResponseStatus responseStatus, int reqType) {
        try {
            if (responseStatus.getStatus() == 200) {

                // request type 2 is the form list request; only the first page is cached
                if(reqType == 2){
                    if(callback.getCount() == 1)
                        saveFormListResponse(responseStatus.getData());
                }
            }else if (responseStatus.getStatus() == 204){
                if(reqType == 2) {
                    if(callback.getCount() == 1)
                        saveFormListResponse("");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            callback.onFormResponse(responseStatus);
        }
    }
}
