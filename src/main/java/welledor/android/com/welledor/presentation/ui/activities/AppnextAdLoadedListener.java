/*
 * When Appnext reports an ad as loaded, hides the screen's progress display and at once shows the
 * activity's appnextVideo ad, so loading leads straight into playback.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import com.appnext.core.callbacks.OnAdLoaded;

class AppnextAdLoadedListener implements OnAdLoaded {
    final ExternalPointProviderList activity;

    AppnextAdLoadedListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void adLoaded() {
        activity.hideProgress();
        activity.appnextVideo.showAd();
    }
}
