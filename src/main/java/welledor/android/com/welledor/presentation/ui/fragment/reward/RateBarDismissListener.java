/*
 * Hides the fragment's rate-the-app bar when its dismiss button is clicked; showPoints stores a
 * preference so the bar is not shown again.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import android.view.View;

class RateBarDismissListener implements View.OnClickListener {
  final RewardList fragment;

  RateBarDismissListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void onClick(View view) {
    fragment.rateBar.setVisibility(View.GONE);
  }
}
