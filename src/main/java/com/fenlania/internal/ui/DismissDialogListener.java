/*
 * Closes an alert dialog when its button is pressed, and does nothing else.
 */
package com.fenlania.internal.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final TRSurveyActivity activity;

    DismissDialogListener(TRSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
