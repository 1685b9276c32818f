/*
 * Receives the rewarded video's ad-opened callback for a RewardList fragment and takes no action
 * on it.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import com.appnext.core.callbacks.OnAdOpened;

class AdOpenedListener implements OnAdOpened {
  final RewardList fragment;

  AdOpenedListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void adOpened() {
  }
}
