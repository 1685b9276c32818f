/*
 * Dialog button handler that cancels and then dismisses the dialog; it keeps no reference to the
 * view.
 */
package com.dorvero.android.ads.api;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener( VmaxAdView adView ) {

    }

    @Override
    public final void onClick( DialogInterface dialog, int which ) {
        dialog.cancel();
        dialog.dismiss();
    }
}
