/*
 * Reward video delegate for the external point provider list. Completion, interruption and
 * playback errors are only logged under the vmax tag. The popup hooks log and then defer to the
 * superclass.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.util.Log;

import com.dorvero.android.ads.reward.RewardVideoDelegate;

class RewardVideoListener extends RewardVideoDelegate{

    final ExternalPointProviderList activity;

    RewardVideoListener(ExternalPointProviderList activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRewardVideoCompleted(long l) {
        Log.i("vmax", "developer onRewardedVideoCompleted:act2 " + l);
    }

    @Override
    public void onRewardVideoInterrupted(String s) {
        Log.i("vmax", "developer onRewardedVideoInterrupted: act2" + s);
    }

    @Override
    public void onRewardVideoPlaybackError(String s) {
        Log.i("vmax", "developer onRewardVideoPlaybackError: act2" + s);
    }

    @Override
    public boolean handleImpressionCapPopup() {
        Log.i("vmax", "developer handleImpressionCapPopup: act2");
        // The return value comes wholly from the base class; this override adds only a log line.
        return super.handleImpressionCapPopup();
    }

    @Override
    public boolean handleShowPrePopup(String s, String s1) {
        Log.i("vmax", "developer handleShowPrePopup: act2");
        // Both strings are replaced with null before delegating, so the base handling never sees
        // the values passed in. handleShowPostPopup and handleNoFillPopup do the same, while
        // handleAdInterruptedPopup passes its arguments on unchanged.
        return super.handleShowPrePopup(null, null);
    }

    @Override
    public boolean handleShowPostPopup(String s, String s1) {
        Log.i("vmax", "developer handleShowPostPopup:act2 ");
        return super.handleShowPostPopup(null, null);
    }

    @Override
    public boolean handleAdInterruptedPopup(String s, String s1) {
        Log.i("vmax", "developer handleAdInterruptedPopup:act2 ");
        return super.handleAdInterruptedPopup(s, s1);
    }

    @Override
    public boolean handleNoFillPopup(String s, String s1) {
        Log.i("vmax", "developer handleNoFillPopup:act2 ");
        return super.handleNoFillPopup(null, null);
    }
}
