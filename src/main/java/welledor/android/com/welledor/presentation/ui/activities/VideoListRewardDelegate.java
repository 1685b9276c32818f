/*
 * Reward-video callbacks for VideoList. Completion, interruption and playback errors only log, and
 * the impression-cap and interruption popups log and then defer to the SDK defaults. The pre- and
 * post-video popups go to the defaults with null texts. When no ad fills, it starts VideoPlayer
 * for the selected video and finishes VideoList before the default no-fill handling.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvero.android.ads.reward.RewardVideoDelegate;

class VideoListRewardDelegate extends RewardVideoDelegate{

    final VideoList list;

    VideoListRewardDelegate(VideoList videoList, Context c){
        super(c);
        list = videoList;
    }

    @Override
    public void onRewardVideoCompleted(long rewards) {
        Log.i("vmax","developer onRewardedVideoCompleted:act2 "+rewards);

    }

    @Override
    public void onRewardVideoInterrupted(String message) {
        Log.i("vmax","developer onRewardedVideoInterrupted: act2"+message);

    }

    @Override
    public void onRewardVideoPlaybackError(String message) {
        Log.i("vmax","developer onRewardVideoPlaybackError: act2"+message);

    }

    @Override
    public boolean handleImpressionCapPopup() {
        Log.i("vmax","developer handleImpressionCapPopup: act2");
        return super.handleImpressionCapPopup();

    }

    @Override
    public boolean handleShowPrePopup(String headText, String bodyText) {
        Log.i("vmax","developer handleShowPrePopup: act2");
        // The caller's heading and body are replaced with null before reaching the default, so the
        // given texts are not forwarded.
        return super.handleShowPrePopup(null, null);
    }

    @Override
    public boolean handleShowPostPopup(String headText, String bodyText) {
        Log.i("vmax","developer handleShowPostPopup:act2 ");
        return super.handleShowPostPopup(null, null);
    }

    @Override
    public boolean handleAdInterruptedPopup(String headText, String bodyText) {
        Log.i("vmax","developer handleAdInterruptedPopup:act2 ");
        return super.handleAdInterruptedPopup(headText, bodyText);
    }

    @Override
    public boolean handleNoFillPopup(String headText, String bodyText) {
        Log.i("vmax","developer handleNoFillPopup:act2 ");
        Intent in = VideoPlayer.createIntent(list, list.selectedVideo.getIframe_code(), null, list.selectedVideo.getId());
        list.startActivity(in);
        list.finish();
        // The default handler still runs after the player has been started, with null texts in
        // place of the given ones.
        return super.handleNoFillPopup(null, null);
    }
}
