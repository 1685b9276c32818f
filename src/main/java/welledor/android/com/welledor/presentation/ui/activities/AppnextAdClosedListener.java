/*
 * Receives Appnext ad-closed callbacks for an ExternalPointProviderList screen; closing an ad
 * triggers no action in the app.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import com.appnext.core.callbacks.OnAdClosed;

class AppnextAdClosedListener implements OnAdClosed {

    final ExternalPointProviderList activity;

    AppnextAdClosedListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
    }
}
