/*
 * Type token for List<NewsCap> that ResponseParser uses when it reads the "news_capsules" array.
 */
package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.NewsCap;

class NewsCapListType extends TypeToken<List<NewsCap>> {
    final ResponseParser responseParser;
    NewsCapListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
