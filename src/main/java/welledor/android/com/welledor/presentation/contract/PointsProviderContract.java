/*
 * Contract pairing a presenter that loads points providers for a provider string with a view that
 * shows ExternalPointsProvider lists or a message.
 */
package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface PointsProviderContract {

    interface PointsProviderView extends ProgressView {

        void showProviders(List<ExternalPointsProvider> providers);

        void showMessage(String message);
    }

    /**
     * Load providers
     */
    void loadProviders(String provider);

}
