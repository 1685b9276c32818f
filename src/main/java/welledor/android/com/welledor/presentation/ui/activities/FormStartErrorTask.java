/*
 * Runnable that reports a failed form start by hiding FormStart's progress and showing
 * FORM_START_ERROR as a long toast. Because it shows a toast, it must run on a thread with a
 * Looper, such as the UI thread.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.widget.Toast;

import welledor.android.com.welledor.util.ErrorMessages;

class FormStartErrorTask implements Runnable{

    final FormStart formStart;

    FormStartErrorTask(FormStart formStart) {
        this.formStart = formStart;
    }

    @Override
    public void run() {
        formStart.hideProgress();
        Toast.makeText(formStart, ErrorMessages.FORM_START_ERROR,
                Toast.LENGTH_LONG).show();
    }
}
