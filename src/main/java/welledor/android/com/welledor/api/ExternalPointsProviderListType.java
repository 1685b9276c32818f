/*
 * Type token for List<ExternalPointsProvider>. Subclassing TypeToken keeps the generic argument,
 * which ResponseParser passes to Gson when it reads provider arrays.
 */
package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.ExternalPointsProvider;

class ExternalPointsProviderListType extends TypeToken<List<ExternalPointsProvider>> {
    final ResponseParser responseParser;
    ExternalPointsProviderListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
