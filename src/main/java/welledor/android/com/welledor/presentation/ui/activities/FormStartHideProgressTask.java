/*
 * Runnable that dismisses FormStart's progress dialog if one was shown. The null check lets it run
 * before any dialog exists.
 */
package welledor.android.com.welledor.presentation.ui.activities;

class FormStartHideProgressTask implements Runnable{

    final FormStart formStart;

    FormStartHideProgressTask(FormStart formStart) {
        this.formStart = formStart;
    }

    @Override
    public void run() {
        if (formStart.progressDialog != null) {
            formStart.progressDialog.dismiss();
        }
    }
}
