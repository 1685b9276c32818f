/*
 * On a dialog button press, closes the dialog and drops the activity's references to it and its
 * builder, then reports the confirmation with the activity's ad data and finishes as a back press
 * would.
 */
package com.dorvero.android.ads.vast;

import android.content.DialogInterface;

final class BillBoardDialogClickListener implements DialogInterface.OnClickListener {
@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
    dialog.dismiss();
    activity.alertDialog = null;
    activity.alertDialogBuilder = null;
    activity.adController.handleDialogConfirm(activity.adData);
    activity.onBackPressed();
}
private VastBillBoardFrameActivity activity;
BillBoardDialogClickListener(VastBillBoardFrameActivity activity){
	this.activity=activity;
}
}
