/*
 * Captures List<Education> as a runtime Type so that ResponseParser can have Gson build a typed
 * list of education entries.
 */
package welledor.android.com.welledor.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import welledor.android.com.welledor.model.Education;

class EducationListType extends TypeToken<List<Education>> {
    final ResponseParser responseParser;
    EducationListType(ResponseParser responseParser){
        this.responseParser = responseParser;
    }
}
