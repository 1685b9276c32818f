/*
 * MVP contract for external points providers: the presenter loads providers for a type string, and
 * the view shows the resulting list or a message.
 */
package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface ExternalPointsContract {

    interface ExternalPointsView extends ProgressView {

        void showProviders(List<ExternalPointsProvider> items);

        void showMessage(String message);

    }

    /**
     * Load providers
     */
    void loadProviders(String type);

}
