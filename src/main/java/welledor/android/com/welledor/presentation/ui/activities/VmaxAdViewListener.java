/*
 * Ad event listener for the external point provider list. Most events are only logged under the
 * vmax tag. A load failure shows INTERNAL_ERROR, while a cache failure, a dismissal or a video
 * view calls activity.initAds.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.util.Log;
import android.widget.Toast;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.VmaxAdListener;

import welledor.android.com.welledor.util.ErrorMessages;

class VmaxAdViewListener extends VmaxAdListener{
    final ExternalPointProviderList activity;

    VmaxAdViewListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void adViewDidCacheAd(VmaxAdView vmaxAdView) {
        Log.d("vmax", "adViewDidCacheAd activity2");
    }

    @Override
    public void adViewDidLoadAd(VmaxAdView vmaxAdView) {
        Log.d("vmax", "adViewDidLoadAd activity2");
    }

    @Override
    public VmaxAdView didFailedToLoadAd(String s) {
        Toast.makeText(activity, ErrorMessages.INTERNAL_ERROR, Toast.LENGTH_SHORT).show();
        // Both failure callbacks return null and supply no replacement ad view.
        return null;
    }

    @Override
    public VmaxAdView didFailedToCacheAd(String s) {
        // A cache failure shows no message and only calls initAds again.
        activity.initAds();
        return null;
    }

    @Override
    public void didInteractWithAd(VmaxAdView vmaxAdView) {
        Log.d("vmax", "didInteractWithAd activity2");
    }

    @Override
    public void willPresentAd(VmaxAdView vmaxAdView) {
        Log.d("vmax", "willPresentAd activity2");
    }

    @Override
    public void willDismissAd(VmaxAdView vmaxAdView) {
        activity.initAds();
        Log.d("vmax", "willDismissAd activity2");
    }

    @Override
    public void onVideoView(boolean completed, int i, int i1) {
        Log.d("vmax", "onVideoView activity2");
        activity.initAds();
        if(completed){
            Toast.makeText(activity, ErrorMessages.REWARD_EARNED, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, ErrorMessages.VIDEO_NOT_COMPLETED, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdExpand() {
        Log.d("vmax", "onAdExpand activity2");
    }

    @Override
    public void onAdCollapsed() {
        Log.d("vmax", "onAdCollapsed activity2");
    }
}
