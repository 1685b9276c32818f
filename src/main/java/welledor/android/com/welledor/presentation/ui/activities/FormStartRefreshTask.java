/*
 * Runnable that only calls FormStart.hideProgress, so ending a refresh just clears the progress
 * display.
 */
package welledor.android.com.welledor.presentation.ui.activities;

class FormStartRefreshTask implements Runnable{
    final FormStart formStart;

    FormStartRefreshTask(FormStart formStart) {
        this.formStart = formStart;
    }
    @Override
    public void run() {
        formStart.hideProgress();
    }
}
