/*
 * Treats a rewarded-video ad error like a finished video, so the fragment still reloads rewards
 * through its presenter when no ad plays.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import com.appnext.core.callbacks.OnAdError;

class AdErrorListener implements OnAdError {
  final RewardList fragment;

  AdErrorListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void adError(String s) {
    fragment.onVideoFinished();
  }
}
