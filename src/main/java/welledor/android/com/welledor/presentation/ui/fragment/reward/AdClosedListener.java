/*
 * Receives the rewarded video's ad-closed callback for a RewardList fragment and takes no action
 * on it.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import com.appnext.core.callbacks.OnAdClosed;

class AdClosedListener implements OnAdClosed {
  final RewardList fragment;

  AdClosedListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void onAdClosed() {
  }
}
