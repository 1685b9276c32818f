/*
 * Drives the feedback, contact-us, invite and deep-link screens through AppRunner against a
 * StubServer, reading toasts and started intents from Robolectric shadows. setUp points
 * ApiEndpoints at the server and clears shared preferences, and tearDown stops the server. The
 * feedback and invite tests sign in first, while contact-us and the links need no session. follow
 * sends a VIEW intent straight to LinkDispatcherActivity and returns the intent that it started,
 * or null when it started none.
 */
package welledor.android.com.welledor.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.presentation.ui.activities.AppInvite;
import welledor.android.com.welledor.presentation.ui.activities.ContactUs;
import welledor.android.com.welledor.presentation.ui.activities.Feedback;
import welledor.android.com.welledor.presentation.ui.activities.LinkDispatcherActivity;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;

/** Feedback, contact us, invite friends and deep links, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ContactShareLinksTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        SharedPrefStore.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        AppRunner.signIn("fb-feedback");
        Activity feedback = AppRunner.start(Feedback.createIntent(WelledorApplication.getInstance()));
        // Submitting with the field still empty shows the EMPTY_INPUT toast.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(ErrorMessages.EMPTY_INPUT, ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.txtFeedBack)).setText("More surveys please");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // The success toast shows only once the server's reply is delivered, so runUntil pumps
        // until it appears.
        AppRunner.runUntil(() -> ShadowToast.showedToast(ErrorMessages.VERIFICATION_SUCCESS));
    }

    @Test
    public void contactUsDialsAndWrites() throws Exception {
        Activity contact = AppRunner.start(ContactUs.newIntent(WelledorApplication.getInstance()));
        contact.findViewById(R.id.txtCall).performClick();
        // Each contact row starts its own intent: the call row starts ACTION_DIAL with a tel URI
        // and the mobile row starts a second tel URI.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01100000001", dial.getDataString());
        contact.findViewById(R.id.txtMobile).performClick();
        assertEquals("tel:+910000000002", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.txtEmail).performClick();
        // The email row starts a chooser whose EXTRA_INTENT holds the mailto intent, addressed
        // from the contact_email string resource.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + contact.getString(R.string.contact_email), email.getDataString());
    }

    @Test
    public void inviteShowsTheReferralAndSharesItThroughTheChooser() throws Exception {
        AppRunner.signIn("fb-invite");
        // The referral arrives with the sync, which fetches it off the main thread.
        boolean[] synced = new boolean[1];
        new Thread(() -> {
            try {
                new UserSession().reloadUser();
                synced[0] = true;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).start();
        AppRunner.runUntil(() -> synced[0]);

        Activity invite = AppRunner.start(AppInvite.createIntent(WelledorApplication.getInstance()));
        TextView link = (TextView) invite.findViewById(R.id.txtRef);
        // The referral link is filled in after the screen starts, so the test waits for non-empty
        // text; the title is then formatted with 50 referral points.
        AppRunner.runUntil(() -> link.getText().length() > 0);
        assertEquals(invite.getString(R.string.label_app_invite_title, 50),
                ((TextView) invite.findViewById(R.id.txtTitle1)).getText().toString());

        ListView options = (ListView) invite.findViewById(R.id.shareOptionList);
        // Five share options. Clicking the first starts a chooser that wraps an ACTION_SEND
        // intent.
        assertEquals(5, options.getAdapter().getCount());
        options.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Takes the link text from its first "http" to the end, dropping any label before it; the
        // shared text has to end with ": " followed by that URL.
        String url = link.getText().toString().substring(link.getText().toString().indexOf("http"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(": " + url));
    }

    private Intent follow(String link) throws Exception {
        // setClassName makes the intent explicit, so it reaches the dispatcher whatever the
        // manifest's intent filters say.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClassName(WelledorApplication.getInstance(), LinkDispatcherActivity.class.getName());
        Activity dispatcher = AppRunner.start(view);
        // The dispatcher finishes for every link, including links it does not handle.
        assertTrue(dispatcher.isFinishing());
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        // The custom scheme with a known host and the https host both open a screen. An unknown
        // host, a scheme with no "//" and a different https host all start nothing.
        assertEquals(ContactUs.class.getName(), follow("welledor-scheme://contactus").getComponent().getClassName());
        assertEquals(Feedback.class.getName(), follow("https://rewards-app.example/feedback").getComponent().getClassName());
        assertEquals(AppInvite.class.getName(), follow("welledor-scheme://refer?points=20").getComponent().getClassName());
        assertNull(follow("welledor-scheme://nowhere"));
        assertNull(follow("welledor-scheme:contactus"));
        assertNull(follow("https://elsewhere.example/feedback"));
    }
}
