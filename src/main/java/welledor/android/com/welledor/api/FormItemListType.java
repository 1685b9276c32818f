/*
 * Gson type token for List<FormItem>, which lets ResponseParser.parseFormItems deserialize a JSON
 * array into typed form items.
 */
package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.FormItem;

class FormItemListType extends TypeToken<List<FormItem>> {
    final ResponseParser responseParser;
    FormItemListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
