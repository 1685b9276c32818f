/*
 * Fetches deals of the day from the API and keeps them in a local DBFlow table. getDeals makes a
 * blocking request through ApiClient.parseStatus and throws on any status other than 200. setDeals
 * empties the table and saves the new list in one asynchronous transaction, and getTodayDeal later
 * reads from that table. Replies that arrive through deliverStatus go to the static DealsCallback,
 * which all instances share.
 */
package welledor.android.com.welledor.storage;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.DealsApi;
import welledor.android.com.welledor.contracts.DealsApi.DealsCallback;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.util.ApiEndpoints;

public class DealsOfDayStorage extends GoogleAuthParams implements DealsApi, StatusCallback {

    /**
     * Static, so every instance reports to the same DealsCallback; deliverStatus calls it
     * directly, so it must be set before a reply arrives.
     */
    static DealsCallback callback;

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser localData = ResponseParser.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int reqType) {
        callback.onDealsResponse(responseStatus);
    }

    @Override
    public List<DealsOfDayData> getDeals() throws Exception{
        List<DealsOfDayData> deals;
        try {
            // parseStatus runs the request on the calling thread and returns its status, so this
            // method must not be called where blocking is not allowed.
            ResponseStatus status = apiClient.parseStatus(ApiEndpoints.getDealsOfDayEndpoint());

            // Only 200 yields a list, parsed from the status data. Every other code, 401 included,
            // throws an Exception carrying the server message, and the catch below rethrows it
            // unchanged.
            if(status.getStatus() == 200) {
                deals = localData.parseDealsOfDay(status.getData());

            }else if(status.getStatus() == 401){
                throw new Exception(status.getMessage());
            }else{
                throw new Exception(status.getMessage());
            }
        } catch (Exception e) {
            throw e;
        }

        return deals;
    }

    @Override
    public void refreshDeals(){
        // The empty condition array adds no WHERE clause, so every DealsOfDayData row is deleted
        // and nothing is written back.
        com.raizlabs.android.dbflow.sql.language.Delete.table(DealsOfDayData.class, new com.raizlabs.android.dbflow.sql.language.SQLCondition[0]);
    }

    @Override
    public void setDeals(List<DealsOfDayData> deals){
        // The delete runs on the calling thread before the save transaction is queued, so the old
        // rows are gone before any new deal is written, and a failed save leaves the table without
        // them.
        com.raizlabs.android.dbflow.sql.language.Delete.table(DealsOfDayData.class, new com.raizlabs.android.dbflow.sql.language.SQLCondition[0]);

        //save all deals in one transaction
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.Builder<>(new DealSaver(this))
                        .addAll(deals)
                        .build())
                .error(new DealsSaveErrorListener(this)).success(new DealsSaveSuccessListener(this))
                .build()
                .execute();
    }

    /**
     * Takes a single row with no ordering applied, so when several deals are stored, SQLite
     * decides which one is returned; an empty table gives null.
     */
    @Override
    public DealsOfDayData getTodayDeal(){
        return com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(DealsOfDayData.class).limit(1).querySingle();
    }
}
