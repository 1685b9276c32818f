/*
 * Click handler for the reward list's rate bar, reading the bar and the hosting activity through
 * the RewardList it was built with.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Hides the rate bar and opens the app's store page for a rating.
 */
class RateAppListener implements View.OnClickListener {
  final RewardList fragment;

  RateAppListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void onClick(View view) {
    // Hidden before the store is opened, so the bar stays gone even when no store app is
    // installed.
    fragment.rateBar.setVisibility(View.GONE);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=" + fragment.getActivity().getPackageName()));
    try {
      fragment.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }
}
