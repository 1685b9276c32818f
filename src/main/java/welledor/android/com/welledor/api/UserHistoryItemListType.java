package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.UserHistoryItem;

/**
 * Subclassing TypeToken keeps List<UserHistoryItem> available at runtime, which Gson needs despite
 * erasure.
 */
class UserHistoryItemListType extends TypeToken<List<UserHistoryItem>> {
    final ResponseParser responseParser;
    UserHistoryItemListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
