/*
 * When the billboard dialog is cancelled, reports it to the activity's ad controller, runs the
 * activity's cleanup and then finishes the activity, in that order.
 */
package com.dorvero.android.ads.vast;

import android.content.DialogInterface;

final class BillBoardCancelListener implements DialogInterface.OnCancelListener {
@Override
public void onCancel(DialogInterface dialog) {
	activity.adController.handleDialogCancel();
	activity.cleanUp();
	activity.finish();
}
private VastBillBoardFrameActivity activity;
BillBoardCancelListener(VastBillBoardFrameActivity activity){
	this.activity=activity;
}
}
