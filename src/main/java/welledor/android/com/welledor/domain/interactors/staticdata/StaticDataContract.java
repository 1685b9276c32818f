/*
 * Declares a view callback where success delivers a StaticDataLists object, and failure and
 * warning deliver strings.
 */
package welledor.android.com.welledor.domain.interactors.staticdata;

import welledor.android.com.welledor.model.StaticDataLists;

public interface StaticDataContract {

    interface StaticDataView{
        void onSuccess(StaticDataLists staticData);
        void onFailure(String e);
        void onWarning(String e);
    }
}
