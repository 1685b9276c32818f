/*
 * Handles the Kiip request result for the form-end screen. A returned Poptart dialog is handed to
 * FormEnd.showAdDialog. A null dialog or an error sends the user to Home's point provider list and
 * finishes FormEnd.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Intent;

class FormEndRequestCallback implements me.kiip.sdk.Kiip.Callback {

    final FormEnd formEnd;

    FormEndRequestCallback(FormEnd formEnd) {
        this.formEnd = formEnd;
    }

    @Override
    public void a(me.kiip.sdk.Kiip controller, me.kiip.sdk.Poptart dialog) {
        if (dialog != null) {
            formEnd.showAdDialog(dialog);
        } else {
            Intent homeIntent = Home.createIntent(formEnd,
                    Home.ListType.POINT_PROVIDER, true, true);
            formEnd.startActivity(homeIntent);
            // Finishing after starting Home removes FormEnd, so pressing back does not return to
            // the completed form.
            formEnd.finish();
        }
    }

    @Override
    public void a(me.kiip.sdk.Kiip controller, Exception e) {
        Intent homeIntent = Home.createIntent(formEnd,
                Home.ListType.POINT_PROVIDER, true, true);
        formEnd.startActivity(homeIntent);
        formEnd.finish();
    }
}
