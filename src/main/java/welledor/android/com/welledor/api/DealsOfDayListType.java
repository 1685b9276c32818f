/*
 * Gson type token whose getType() yields the parameterized List<DealsOfDayData>, which
 * ResponseParser uses to deserialize arrays of deals.
 */
package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.DealsOfDayData;

class DealsOfDayListType extends TypeToken<List<DealsOfDayData>> {
    final ResponseParser responseParser;
    DealsOfDayListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
