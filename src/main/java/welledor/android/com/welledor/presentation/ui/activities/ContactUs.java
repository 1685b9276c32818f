/*
 * Contact screen that records a screen view, wires three text views to click listeners that hold
 * this activity, and exposes the two actions those listeners call. callNumber opens the dialer
 * with the number filled in but does not place the call. sendEmail opens a chooser for an email
 * addressed to the contact address, with the app name as subject.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;

/**
 * Contact us: call the landline or the mobile number, or write an email.
 */
public class ContactUs extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, ContactUs.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        WelledorApplication.getTracker().setScreenName("Contact Us");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        findViewById(R.id.txtCall).setOnClickListener(new ContactCallClickListener(this));
        findViewById(R.id.txtMobile).setOnClickListener(new ContactMobileClickListener(this));
        findViewById(R.id.txtEmail).setOnClickListener(new ContactEmailClickListener(this));
    }

    void callNumber(String number) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    void sendEmail() {
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(email, getString(R.string.contact_email_chooser)));
    }
}
