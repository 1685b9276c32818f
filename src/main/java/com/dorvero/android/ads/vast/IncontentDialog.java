/*
 * Dialog for the in-content video whose back press sends COLLAPSE_RESUME_VIDEO, with the video's
 * current position and the skip counter, to the fragment's dismiss listener, then dismisses.
 */
package com.dorvero.android.ads.vast;

import android.app.Dialog;
import android.content.Context;

final class IncontentDialog extends Dialog {
private IncontentDialogFragment fragment;

IncontentDialog(IncontentDialogFragment fragment,
        Context context, int theme) {
    super(context, theme);
    this.fragment = fragment;

}

public void onBackPressed() {
    fragment.dismissListener.handleDialogDissmiss(
            "COLLAPSE_RESUME_VIDEO",
            this.fragment.videoView.getCurrentPosition(),
            this.fragment.skipCounter);
    dismiss();
}
}
