/*
 * Click handler for the contact screen's email entry. It records an unlabelled analytics event,
 * then hands off to ContactUs.sendEmail to start the message.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;

class ContactEmailClickListener implements View.OnClickListener {
    final ContactUs us;

    ContactEmailClickListener(ContactUs u) {
        us = u;
    }

    @Override
    public void onClick(View v) {
        WelledorApplication.getTracker().send(new HitBuilders.EventBuilder("Email ", " on click").build());
        us.sendEmail();

    }
}
