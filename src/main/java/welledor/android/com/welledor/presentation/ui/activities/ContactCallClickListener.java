/*
 * Click handler for the contact screen's landline entry. It logs an analytics call event labelled
 * with the number, then asks ContactUs to dial that same number.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;

class ContactCallClickListener implements View.OnClickListener {
    final ContactUs us;

    ContactCallClickListener(ContactUs u) {
        us = u;
    }

    @Override
    public void onClick(View v) {
        WelledorApplication.getTracker().send(new HitBuilders.EventBuilder("Call ", " on click").setLabel("01100000001").build());
        us.callNumber("01100000001");

    }
}
