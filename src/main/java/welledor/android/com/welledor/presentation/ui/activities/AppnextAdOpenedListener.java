/*
 * Receives Appnext ad-opened callbacks for an ExternalPointProviderList screen; opening an ad
 * triggers no action in the app.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import com.appnext.core.callbacks.OnAdOpened;

class AppnextAdOpenedListener implements OnAdOpened {
    final ExternalPointProviderList activity;

    AppnextAdOpenedListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void adOpened() {

    }
}
