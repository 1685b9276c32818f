/*
 * Handles the positive button of the physical-reward dialog: it dismisses the alert first, then
 * has the fragment build and load a rewarded video.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import android.content.DialogInterface;

class ConfirmRewardListener implements DialogInterface.OnClickListener {
  final RewardList fragment;

  ConfirmRewardListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    fragment.showRewardedVideo();
  }
}
