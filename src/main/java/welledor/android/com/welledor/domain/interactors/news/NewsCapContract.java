/*
 * Declares a news view callback where success delivers NewsCap items as a list of lists, and
 * failure and warning deliver strings.
 */
package welledor.android.com.welledor.domain.interactors.news;

import java.util.List;

import welledor.android.com.welledor.model.NewsCap;

public interface NewsCapContract {

    interface NewsCapView{
        void onSuccess(List<List<NewsCap>> data);
        void onFailure(String e);
        void onWarning(String e);
    }
}
