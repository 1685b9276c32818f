/*
 * Gson type token for List<QuestionItem>, which ResponseParser uses to turn an "items" JSON array
 * into question objects.
 */
package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

class QuestionItemListType extends TypeToken<List<QuestionItem>> {
    final ResponseParser responseParser;
    QuestionItemListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
