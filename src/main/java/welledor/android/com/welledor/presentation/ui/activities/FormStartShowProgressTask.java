/*
 * Runnable that shows an indeterminate, non-cancelable Loading... dialog on FormStart. It stores
 * the dialog in progressDialog, where FormStartHideProgressTask later dismisses it.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.ProgressDialog;

class FormStartShowProgressTask implements Runnable{

    final FormStart formStart;


    FormStartShowProgressTask(FormStart formStart) {
        this.formStart = formStart;
    }
    @Override
    public void run() {
        formStart.progressDialog = ProgressDialog.show(formStart, null, "Loading...", true,
                false);
    }
}
