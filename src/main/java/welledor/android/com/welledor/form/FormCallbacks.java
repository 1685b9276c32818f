/*
 * Declares a listener that receives a list of loaded form items, plus string callbacks for
 * warning, error, cancel and success events.
 */
package welledor.android.com.welledor.form;

import java.util.List;

import welledor.android.com.welledor.model.FormItem;

public interface FormCallbacks {

    interface Listener {

        void onItemsLoaded(List<FormItem> items);

        void onWarning(String event);

        void onError(String event);

        void onCancel(String event);

        void onSuccess(String event);

    }

}
