/*
 * Shows the fragment's rewarded video once loading completes, using the rewardedVideo field that
 * showRewardedVideo sets before calling loadAd.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import com.appnext.core.callbacks.OnAdLoaded;

class AdLoadedListener implements OnAdLoaded {
  final RewardList fragment;

  AdLoadedListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void adLoaded() {
    fragment.rewardedVideo.showAd();
  }
}
