/*
 * Click handler for the contact screen's mobile entry. It logs a call event whose label is the
 * dialled number, then has ContactUs call it; the label and the argument must stay in step.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;

class ContactMobileClickListener implements View.OnClickListener {
    final ContactUs us;

    ContactMobileClickListener(ContactUs u) {
        us = u;
    }

    @Override
    public void onClick(View v) {
        WelledorApplication.getTracker().send(new HitBuilders.EventBuilder("Call ", " on click").setLabel("+910000000002").build());
        us.callNumber("+910000000002");

    }
}
