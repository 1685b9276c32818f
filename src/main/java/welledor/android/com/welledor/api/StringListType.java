package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass keeps the List<String> element type for Gson despite erasure.
 */
class StringListType extends TypeToken<List<String>> {
    final ResponseParser responseParser;
    StringListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
