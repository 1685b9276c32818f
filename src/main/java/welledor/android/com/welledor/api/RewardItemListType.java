package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.RewardItem;

/**
 * Subclass keeps the List<RewardItem> element type for Gson despite erasure.
 */
class RewardItemListType extends TypeToken<List<RewardItem>> {
    final ResponseParser responseParser;
    RewardItemListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
