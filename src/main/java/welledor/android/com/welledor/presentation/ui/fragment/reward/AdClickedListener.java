/*
 * Receives the rewarded video's ad-clicked callback for a RewardList fragment and takes no action
 * on it.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import com.appnext.core.callbacks.OnAdClicked;

class AdClickedListener implements OnAdClicked {
  final RewardList fragment;

  AdClickedListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void adClicked() {
  }
}
