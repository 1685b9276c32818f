/*
 * Starts requests for the city list, the getSpQuaList list and the employment lists, and parses
 * replies into StaticDataLists. Each load method stores the caller's callback in one static field
 * and passes this object to ApiClient. Every reply, whichever list it carries, therefore goes
 * through deliverStatus to the callback set last.
 */
package welledor.android.com.welledor.storage;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.StaticDataApi;
import welledor.android.com.welledor.contracts.StaticDataApi.StaticDataCallback;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;

public class StaticDataStorage extends GoogleAuthParams implements StaticDataApi, StatusCallback {

    /**
     * Shared by all instances and by all three load methods; a second load started before the
     * first reply arrives sends both replies to the second callback.
     */
    static StaticDataCallback callback;

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser localData = ResponseParser.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int reqType) {
        callback.onStaticDataResponse(responseStatus);
    }

    @Override
    public void loadStaticData(StaticDataCallback staticDataCallback){
        callback = staticDataCallback;
        apiClient.getCityList(application.getApplicationContext(), this);
    }

    @Override
    public void loadPlans(StaticDataCallback staticDataCallback){
        callback = staticDataCallback;
        apiClient.getSpQuaList(application.getApplicationContext(), this);

    }

    @Override
    public void loadBanks(StaticDataCallback staticDataCallback){
        callback = staticDataCallback;
        apiClient.getEmploymentLists(application.getApplicationContext(), this);
    }

    /**
     * Only parses; which list the reply holds is not checked here.
     */
    @Override
    public StaticDataLists getStaticData(String response) {
        return localData.parseStaticDataLists(response);
    }

}
