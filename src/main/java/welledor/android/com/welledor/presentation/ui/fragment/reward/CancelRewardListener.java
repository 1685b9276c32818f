/*
 * Handles the negative button of the physical-reward dialog: it hides any fragment progress
 * dialog, then dismisses the alert, so no video starts and nothing is redeemed.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import android.content.DialogInterface;

class CancelRewardListener implements DialogInterface.OnClickListener {
  final RewardList fragment;

  CancelRewardListener(RewardList list) {
    this.fragment = list;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.hideProgress();
    dialog.dismiss();
  }
}
