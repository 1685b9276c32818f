/*
 * Type token for List<NewsCap> that ResponseParser uses when it reads the "hindi" array of news
 * capsules.
 */
package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.NewsCap;

class HindiNewsCapListType extends TypeToken<List<NewsCap>> {
    final ResponseParser responseParser;
    HindiNewsCapListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
