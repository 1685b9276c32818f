/*
 * Keeps point providers and their sub-categories in local DBFlow tables and also fetches providers
 * from the API. setProviders and setSubCategories each empty their table on the calling thread,
 * then save the new list in one asynchronous transaction; the query methods read those tables.
 * refreshProviders starts an asynchronous request whose reply reaches the static callback through
 * deliverStatus. getProviders instead fetches on the calling thread and throws on any status other
 * than 200.
 */
package welledor.android.com.welledor.storage;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.contracts.PointsApi.PointsCallback;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.ExternalPointsProvider_Table;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.util.ApiEndpoints;

public class PointsStorage extends GoogleAuthParams implements PointsApi, StatusCallback {

    /**
     * Static and overwritten by each refreshProviders call, so a reply to any instance goes to the
     * callback set last.
     */
    static PointsCallback callback;

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser localData = ResponseParser.getInstance();

    @Override
    public void refreshProviders(PointsCallback pointsCallback){
        callback = pointsCallback;
        apiClient.getExternalPointProvider(application.getApplicationContext(), this);
    }

    @Override
    public List<ExternalPointsProvider> getProvidersFor(String response){
        // Only parses; the result reaches the table only if it is passed to setProviders.
        return localData.parseExternalPointsProviders(response);
    }

    @Override
    public void setProviders(List<ExternalPointsProvider> points){
        // Every provider row is deleted first, and the save is queued afterwards, so a query made
        // before the transaction finishes can find the table empty.
        com.raizlabs.android.dbflow.sql.language.Delete.table(ExternalPointsProvider.class, new com.raizlabs.android.dbflow.sql.language.SQLCondition[0]);

        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.Builder<>(new ExternalPointsProviderSaver(this))
                .addAll(points)
                .build())
                .error(new PointsSaveErrorListener(this)).success(new PointsSaveSuccessListener(this))
                .build()
                .execute();

    }

    /**
     * Returns every stored sub-category in no set order; an empty table gives an empty list.
     */
    @Override
    public List<PointProviderSubCategory> getSubCategories(){
        return com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(PointProviderSubCategory.class).queryList();
    }

    @Override
    public List<PointProviderSubCategory> getSubCategoriesFor(String response){
        return localData.parsePointProviderSubCategories(response);
    }
    @Override
    public void setSubCategories(List<PointProviderSubCategory> subCategories){
        // Same order as setProviders (delete, then queued save), using the sub-category saver and
        // its own listeners.
        com.raizlabs.android.dbflow.sql.language.Delete.table(PointProviderSubCategory.class, new com.raizlabs.android.dbflow.sql.language.SQLCondition[0]);

        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                new com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction.Builder<>(new PointSubCategorySaver(this))
                        .addAll(subCategories)
                        .build())
                .error(new SubCategorySaveErrorListener(this)).success(new SubCategorySaveSuccessListener(this))
                .build()
                .execute();

    }

    @Override
    public List<ExternalPointsProvider> filterProviders(String categoryId){

        // Both conditions must hold: sub_category equals categoryId and state is true. For
        // example, a provider in the right sub-category with state false is left out.
        return com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(ExternalPointsProvider.class)
                .where(new com.raizlabs.android.dbflow.sql.language.SQLCondition[]{ExternalPointsProvider_Table.sub_category.eq(categoryId)})
                .and(ExternalPointsProvider_Table.state.eq(true))
                .queryList();
    }

    /**
     * Blocking fetch that skips the tables: only status 200 gives a parsed list. Any other status,
     * 401 included, throws an Exception with the server message, which is rethrown unchanged.
     * Nothing is saved here.
     */
    @Override
    public List<ExternalPointsProvider> getProviders() throws Exception{
        List<ExternalPointsProvider> pips;
        try {
            ResponseStatus status = apiClient.parseStatus(ApiEndpoints.getExternalPointsProvidersEndpoint());

            if(status.getStatus() == 200) {
                pips = localData.parseExternalPointsProviders(status.getData());

            }else if(status.getStatus() == 401){
                throw new Exception(status.getMessage());
            }else{
                throw new Exception(status.getMessage());
            }
        } catch (Exception e) {
            throw e;
        }

        return pips;
    }

    /**
     * Removes all provider rows and leaves the sub-category table as it is.
     */
    @Override
    public void clearProviders(){
        com.raizlabs.android.dbflow.sql.language.Delete.table(ExternalPointsProvider.class, new com.raizlabs.android.dbflow.sql.language.SQLCondition[0]);
    }

    /**
     * Exact equality on name, so a prefix or part of a name finds nothing; several providers with
     * the same name are all returned.
     */
    @Override
    public List<ExternalPointsProvider> searchProviders(String key){
        return com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(ExternalPointsProvider.class)
                .where(new com.raizlabs.android.dbflow.sql.language.SQLCondition[]{ExternalPointsProvider_Table.name.eq(key)}).queryList();
    }

    /**
     * Every reply to a request started with this object goes to the static callback, whatever its
     * reqType.
     */
    @Override
    public void deliverStatus(ResponseStatus responseStatus, int reqType) {
        callback.onPointsResponse(responseStatus);
    }
}
