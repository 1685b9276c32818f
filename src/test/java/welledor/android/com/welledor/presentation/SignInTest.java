/*
 * Exercises the Login screen's two sign-in routes against a local StubServer. One route is
 * Facebook, where LoginManager.signInAs injects a chosen profile; the other is a phone number,
 * where the OTP activity is driven with broadcast codes. Each test starts from cleared
 * preferences, a logged-out Facebook session and ProfileServer.EmptySmsInbox registered for "sms".
 * tearDown stops the server, resets the base URL and clears the injected profile. openLogin waits
 * for both login fragments, and fragment finds one by type. signInWithFacebook chains these
 * helpers into a tap on the Facebook button and returns the activity Login started, or null if it
 * started none.
 */
package welledor.android.com.welledor.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.account.AccountHelper;
import welledor.android.com.welledor.presentation.ui.activities.Home;
import welledor.android.com.welledor.presentation.ui.activities.Login;
import welledor.android.com.welledor.presentation.ui.activities.OuterOTPVerifier;
import welledor.android.com.welledor.presentation.ui.activities.PersonalInfo;
import welledor.android.com.welledor.presentation.ui.activities.ProfileServer;
import welledor.android.com.welledor.presentation.ui.fragment.login.LoginExisting;
import welledor.android.com.welledor.presentation.ui.fragment.login.LoginNew;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;

/** Sign-in from the Login screen against the local server: Facebook, and phone with a one-time code. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        SharedPrefStore.getInstance().clear();
        LoginManager.getInstance().logOut();
        // Registers ProfileServer.EmptySmsInbox as the content provider for the "sms" authority,
        // so queries to that authority reach it during the test.
        Robolectric.setupContentProvider(ProfileServer.EmptySmsInbox.class, "sms");
    }

    @After
    public void tearDown() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
        // Clears the injected profile so a later test's Facebook login does not pick it up.
        LoginManager.signInAs(null);
    }

    private AppCompatActivity openLogin() throws Exception {
        AppCompatActivity login = (AppCompatActivity) AppRunner.start(Login.createIntent(WelledorApplication.getInstance()));
        // Login counts as ready once its fragment manager holds two fragments; the tests then look
        // up LoginNew and LoginExisting among them.
        AppRunner.runUntil(() -> login.getSupportFragmentManager().getFragments().size() == 2);
        return login;
    }

    /**
     * Returns the first fragment of the given type; throwing AssertionError turns a missing screen
     * into a plain test failure instead of a null dereference further on.
     */
    private static Fragment fragment(AppCompatActivity login, Class<?> type) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private Intent signInWithFacebook(JSONObject profile) throws Exception {
        LoginManager.signInAs(profile);
        AppCompatActivity login = openLogin();
        // Polls until the Facebook button is enabled, and only then clicks it.
        AppRunner.runUntil(() -> fragment(login, LoginNew.class).getView().findViewById(R.id.btnLogin).isEnabled());
        fragment(login, LoginNew.class).getView().findViewById(R.id.btnLogin).performClick();
        // Either outcome ends the wait: a successful sign-in finishes Login, and a refused profile
        // shows a toast instead.
        AppRunner.runUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // Null when Login started no activity, which is what the missing-profile test expects.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void facebookSignInOpensHomeForNewAndReturningUser() throws Exception {
        JSONObject profile = new JSONObject().put("id", "fb-42").put("name", "Asha Rao")
                .put("email", "asha@example.com").put("gender", "female").put("birthday", "01/02/1990");
        Intent home = signInWithFacebook(profile);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Nothing is cached yet: Home loads the points and rewards afresh.
        assertTrue(home.getBooleanExtra("refreshPitcoins", false) && home.getBooleanExtra("refreshReward", false));
        // A non-empty auth_token shows that the server's sign-in reply was stored.
        assertFalse(SharedPrefStore.getInstance().getString("auth_token").isEmpty());
        // Signing in starts the sync of the app version, referral, deals and offer providers.
        WelledorApplication app = WelledorApplication.getInstance();
        // Any positive syncRequests count on the sync account and stub authority passes; the exact
        // number is not checked.
        assertTrue(ShadowContentResolver.getStatus(AccountHelper.getSyncAccount(app),
                app.getString(R.string.stub_content_authority)).syncRequests > 0);

        // PersonalInfo is opened to confirm the profile's email reached the stored user, once its
        // field has been filled.
        Activity info = AppRunner.start(PersonalInfo.newIntent(app));
        AppRunner.runUntil(() -> "asha@example.com".equals(((EditText) info.findViewById(R.id.txtEmail)).getText().toString()));

        // Logging out and signing in with the same profile covers the returning-user path, which
        // must also land on Home.
        LoginManager.getInstance().logOut();
        home = signInWithFacebook(profile);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void facebookProfileWithoutNameLogsOutAgain() throws Exception {
        // A profile with only an id and no name starts no activity.
        assertNull(signInWithFacebook(new JSONObject().put("id", "fb-7")));
        assertTrue(ShadowToast.showedToast(ErrorMessages.MISSING_PROFILE_DATA));
        // The Facebook access token is cleared again after the refusal.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void phoneSignInVerifiesTheCodeFromTheSms() throws Exception {
        AppCompatActivity login = openLogin();
        LoginExisting existing = (LoginExisting) fragment(login, LoginExisting.class);
        ((EditText) existing.getView().findViewById(R.id.txtPhone)).setText("+919876543210");
        // Verify starts OuterOTPVerifier for a result, passing the typed number in EXTRA_PHONE.
        existing.getView().findViewById(R.id.btnVerify).performClick();
        Intent verify = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("+919876543210", verify.getStringExtra(OuterOTPVerifier.EXTRA_PHONE));

        // The SMS comes after the server has answered the request for it.
        int[] answered = new int[1];
        // Counts finished Volley requests on the app queue. The listener stays registered for the
        // rest of the test, so the count keeps growing across both verifier instances.
        WelledorApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                answered[0]++;
            }
        });
        ActivityController<OuterOTPVerifier> first = Robolectric.buildActivity(OuterOTPVerifier.class, verify).setup();
        Activity otp = first.get();
        // Waiting for the first finished request keeps the code broadcast from arriving before the
        // verifier has asked for one.
        AppRunner.runUntil(() -> answered[0] == 1);
        // The code arrives as OTPReceiver hands it on from the SMS.
        LocalBroadcastManager.getInstance(otp).sendBroadcast(new Intent("OTP").putExtra("message", "000000"));
        AppRunner.runUntil(otp::isFinishing);
        // "000000" is not the code the server issued, so the verifier ends with RESULT_CANCELED
        // and the incorrect-code toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(otp).getResultCode());
        assertEquals("The code is incorrect.", ShadowToast.getTextOfLatestToast());
        // The first instance is fully torn down before a second one is built from the same intent.
        first.pause().stop().destroy();

        ActivityController<OuterOTPVerifier> second = Robolectric.buildActivity(OuterOTPVerifier.class, verify).setup();
        Activity retry = second.get();
        // The counter carries over from the first attempt, so 3 means two more requests have
        // finished since it reached 1.
        AppRunner.runUntil(() -> answered[0] == 3);
        // server.otpFor returns the code the StubServer issued for this number, so this attempt
        // ends with RESULT_OK.
        LocalBroadcastManager.getInstance(retry).sendBroadcast(new Intent("OTP").putExtra("message", server.otpFor("+919876543210")));
        AppRunner.runUntil(retry::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(retry).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Verified"));
        second.pause().stop().destroy();
    }
}
