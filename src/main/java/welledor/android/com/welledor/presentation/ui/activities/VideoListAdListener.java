/*
 * Reacts to ad events for VideoList so the selected video plays after the ad. A cached ad hides
 * the progress and is shown. A load or cache failure, the ad closing, or a video-view callback
 * each start VideoPlayer for the selected video and finish VideoList. The remaining callbacks only
 * log.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Intent;
import android.util.Log;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.VmaxAdListener;

class VideoListAdListener extends VmaxAdListener{
    final VideoList list;
    /**
     * Set by whichever of willDismissAd or onVideoView opens the player first, so the other does
     * not open it a second time. The two failure callbacks neither check nor set it.
     */
    private boolean playerOpened;

    VideoListAdListener(VideoList videoList) {
         list = videoList;
    }

    @Override
    public void adViewDidCacheAd(VmaxAdView vmaxAdView) {
        list.hideProgress();
        Log.d("vmax", "adViewDidCacheAd activity2");
        // The ad is shown only after caching completes, so it plays from the cache.
        list.showCachedAd();
    }

    @Override
    public void adViewDidLoadAd(VmaxAdView vmaxAdView) {
        Log.d("vmax", "adViewDidLoadAd activity2");

    }


    @Override
    public VmaxAdView didFailedToLoadAd(String s) {
        Intent in = VideoPlayer.createIntent(list, list.selectedVideo.getIframe_code(), null, list.selectedVideo.getId());
        list.startActivity(in);
        list.finish();

        return null;
    }

    @Override
    public VmaxAdView didFailedToCacheAd(String s) {
        list.hideProgress();
        Intent in = VideoPlayer.createIntent(list, list.selectedVideo.getIframe_code(), null, list.selectedVideo.getId());
        list.startActivity(in);
        list.finish();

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
        Log.d("vmax", "willDismissAd activity2");
        // Stops a second launch when onVideoView has already started the player.
        if (playerOpened) {
            return;
        }
        playerOpened = true;
        Intent in = VideoPlayer.createIntent(list, list.selectedVideo.getIframe_code(), null, list.selectedVideo.getId());
        list.startActivity(in);
        list.finish();
    }


    @Override
    public void onVideoView(boolean videoOn, int currentPosition, int duration) {
        Log.d("vmax", "onVideoView activity2");
        if (playerOpened) {
            return;
        }
        playerOpened = true;
        Intent in = VideoPlayer.createIntent(list, list.selectedVideo.getIframe_code(), null, list.selectedVideo.getId());
        list.startActivity(in);
        list.finish();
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
