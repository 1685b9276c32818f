/*
 * Dialog button handler that closes whichever dialog it is attached to, whatever button was
 * pressed.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final Home home;

    DismissClickListener(Home h) {
        home = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
