/*
 * Runs the survey wall against a local survey server. Each test first calls start, which points
 * the SDK at that server, fixes the device id, clears saved survey state and calls
 * SurveyWall.init. From there the tests wait for the offer fetch, launch the survey activity, and
 * feed URLs and errors to its WebViewClient. SdkManager and AppStateManager are singletons that
 * outlive a test, which is why start clears survey state and tearDown resets the disabled flag.
 */
package com.fenlania.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlania.a.SurveyWall;
import com.fenlania.internal.AppStateManager;
import com.fenlania.internal.SdkManager;
import com.fenlania.standin.SurveyApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyWallTest {
    /**
     * Assigned only by start; tearDown dereferences it, so every test must call start first.
     */
    private SurveyApi api;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The second argument is the minimum version the server demands, and "1.2.0" is the version
     * the SDK reports. With "1.0.0" the SDK runs; with "1.3.0" it turns itself off.
     */
    private void start(String minimumVersion, boolean surveys) throws Exception {
        api = new SurveyApi("TOKEN", minimumVersion, "1.2.0", surveys);
        // The host property must be set before init so that the SDK's first requests go to this
        // server.
        System.setProperty("fenlania.host", api.start());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Survey state is left over from earlier tests, so it is cleared before init fetches a
        // fresh offer.
        SdkManager.getInstance().clearSurveyState();
        SurveyWall.init(app, "TOKEN");
        SurveyWall.e().a("user@example.com");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
        Field disabled = AppStateManager.class.getDeclaredField("disabled");
        disabled.setAccessible(true);
        disabled.set(AppStateManager.getInstance(), false);
    }

    /**
     * The loop sleeps 10 ms and idles the main looper up to 500 times, about 5 s plus idle time,
     * then asserts once more so that a timeout fails instead of passing silently.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String loaded(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void showsOfferFollowsEntryTracksAbandonsAndDeliversRewards() throws Exception {
        start("1.0.0", true);
        List<String> rewards = new ArrayList<>();
        boolean[] closed = {false};
        // Each reward is recorded as "identifier=points", for example "CP9=30".
        SurveyWall.e().setRewardCallback((points, cp) -> rewards.add(cp + "=" + points));
        SurveyWall.e().setSurveyCallback(() -> closed[0] = true);
        // The offer fetch runs off the main thread, so this waits until offer id 1 has arrived and
        // c() returns true.
        waitFor(() -> SdkManager.getInstance().getSurveyOffer().offerId == 1 && SurveyWall.e().c());
        SurveyWall.e().d();
        // d() starts the survey activity through the application, so it is built from the next
        // started intent.
        TRSurveyActivity activity = Robolectric.buildActivity(TRSurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView view = activity.webView;
        assertEquals(api.base() + "/offer?player=1&asid=1&version=1.2.0", loaded(view));
        waitFor(() -> SdkManager.getInstance().getSession() != null && SdkManager.getInstance().getImpression() != null);

        WebViewClient client = shadowOf(view).getWebViewClient();
        String entry = "http://localhost:9/start";
        // The pre-entry URL is handled by the client itself (true) and loads the decoded entry
        // URL. A plain page returns false, yet it still reaches the server's tracked list.
        assertTrue(client.shouldOverrideUrlLoading(view, api.base() + "/sdk_pre_entry?cp_identifier=CP9&entry_url=" + Uri.encode(entry)));
        assertEquals(entry, loaded(view));
        assertFalse(client.shouldOverrideUrlLoading(view, "http://localhost:9/q2"));
        waitFor(() -> api.trackedUrls.contains("http://localhost:9/q2"));
        client.shouldOverrideUrlLoading(view, api.base() + "/status_cb?step=2");
        // After the status callback the identifier field is null, yet the abandon page below still
        // carries CP9.
        assertNull(activity.cpIdentifier);

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Choosing "Leave" loads the abandon page in the same WebView instead of closing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(api.base() + "/abandon?cp=CP9", loaded(view));

        // Once the server has the survey as completed, back closes without a dialog and fires the
        // survey callback. The reward arrives asynchronously, hence the wait.
        api.completeSurvey(1, "CP9", 30);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(closed[0]);
        waitFor(() -> rewards.contains("CP9=30"));
    }

    @Test
    public void leavingWithoutAnIdentifierLoadsTheAbandonPageWithAnEmptyOne() throws Exception {
        start("1.0.0", true);
        waitFor(() -> SurveyWall.e().c());
        SurveyWall.e().d();
        TRSurveyActivity activity = Robolectric.buildActivity(TRSurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Loading the entry directly skips the pre-entry URL, so no identifier is known and the
        // abandon page gets an empty cp value.
        activity.webView.loadUrl("http://localhost:9/start");
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(api.base() + "/abandon?cp=", loaded(activity.webView));
    }

    @Test
    public void loadErrorOffersRetryWhichReloads() throws Exception {
        start("1.0.0", true);
        waitFor(() -> SurveyWall.e().c());
        SurveyWall.e().d();
        TRSurveyActivity activity = Robolectric.buildActivity(TRSurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Error code -2 with a plain description stands for a failed load; the retry button
        // appears, and clicking it hides it again.
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, null, new android.webkit.WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        });
        assertEquals(android.view.View.VISIBLE, activity.retryButton.getVisibility());
        activity.retryButton.performClick();
        assertEquals(android.view.View.GONE, activity.retryButton.getVisibility());
    }

    @Test
    public void noSurveyWhenTheServerHasNoOffer() throws Exception {
        // The server has an offer but no surveys, so c() stays false and d() starts no activity.
        start("1.0.0", false);
        waitFor(() -> SdkManager.getInstance().getSurveyOffer().offerId == 1);
        assertFalse(SurveyWall.e().c());
        SurveyWall.e().d();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unsupportedVersionTurnsTheSdkOff() throws Exception {
        // A minimum of 1.3.0 is above the reported 1.2.0, so the SDK disables itself, c() is false
        // and the offer id stays 0.
        start("1.3.0", true);
        waitFor(() -> AppStateManager.getInstance().isDisabled());
        assertFalse(SurveyWall.e().c());
        assertEquals(0, SdkManager.getInstance().getSurveyOffer().offerId);
    }
}
