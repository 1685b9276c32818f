/*
 * Declares a listener that is told which form item was selected, or is given an error string.
 */
package welledor.android.com.welledor.form;

import welledor.android.com.welledor.model.FormItem;

public interface FormItemCallbacks {

    interface Listener {

        void onItemSelected(FormItem item);

        void onError4(String event);

    }

}
