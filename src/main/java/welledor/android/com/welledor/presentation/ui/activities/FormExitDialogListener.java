/*
 * Dialog button handler that abandons a form. It dismisses the dialog, opens Home on the point
 * provider list, and finishes the Form activity so pressing back does not return to it.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

class FormExitDialogListener  implements DialogInterface.OnClickListener{

    final Form form;

    FormExitDialogListener(Form form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent homeIntent = Home.createIntent(form,
                Home.ListType.POINT_PROVIDER, true, true);
        form.startActivity(homeIntent);
        form.finish();
    }
}
