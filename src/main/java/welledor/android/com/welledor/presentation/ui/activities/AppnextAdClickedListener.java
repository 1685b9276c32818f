/*
 * Receives Appnext ad-click callbacks for an ExternalPointProviderList screen; a click triggers no
 * action in the app.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import com.appnext.core.callbacks.OnAdClicked;

class AppnextAdClickedListener implements OnAdClicked {
    final ExternalPointProviderList activity;

    AppnextAdClickedListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void adClicked() {

    }
}
