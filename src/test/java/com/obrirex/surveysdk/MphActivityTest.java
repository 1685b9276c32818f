/*
 * Drives the survey activity against a local survey service, checking what it loads into its two
 * WebViews and the result it finishes with. launch builds the activity with a key and member id.
 * finishPage plays a page-finished callback and then idles the main looper for 3 s of clock time
 * so the activity's delayed steps run. Each end page maps to a result intent whose points, status
 * and transaction id the tests read.
 */
package com.obrirex.surveysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.obrirex.standin.SurveyService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MphActivityTest {
    /**
     * The 25 given to the service comes back as the points in the completion result.
     */
    private final SurveyService service = new SurveyService("KEY1", 25);

    @Before
    public void setUp() throws Exception {
        // The host property is set before each launch so the activity's requests reach this
        // service.
        System.setProperty("obrirex.host", service.start());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private MphActivity launch(String key) {
        Intent intent = new Intent().putExtra("key", key).putExtra("member_id", "m7").putExtra("layout_type", 1);
        // The calling activity is set before setup() runs onCreate, so the activity already sees a
        // caller while it is being created.
        ActivityController<MphActivity> controller = Robolectric.buildActivity(MphActivity.class, intent);
        shadowOf(controller.get()).setCallingActivity(new ComponentName("welledor.android.com.welledor", "Caller"));
        return controller.setup().get();
    }

    /**
     * Polls up to 500 times at 10 ms, idling the main looper each time, then asserts so that a
     * timeout fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void finishPage(WebView view, String url) {
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // Idling for 3 s of looper time runs the steps the activity posts with a delay after a
        // page finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void registersMemberOpensSurveyAndReturnsPointsOnCompletion() throws Exception {
        MphActivity activity = launch("KEY1");
        String survey = service.base() + "/survey/m7";
        waitFor(() -> survey.equals(shadowOf(activity.mainWebView).getLastLoadedUrl()));
        // The unsubscribe WebView loads a page built from the key and the "R1" the service answers
        // with.
        assertEquals(service.base() + "/register/unsuburl/KEY1/R1", shadowOf(activity.unsubscribeWebView).getLastLoadedUrl());

        // Finishing the completion page for m7 ends the activity with RESULT_OK, 25 points,
        // transaction TX1 and status "complete".
        finishPage(activity.mainWebView, service.base() + "/complete/m7");
        waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(25, shadow.getResultIntent().getIntExtra("points", -1));
        assertEquals("TX1", shadow.getResultIntent().getStringExtra("txid"));
        assertEquals("complete", shadow.getResultIntent().getStringExtra("status"));
    }

    @Test
    public void aCompletionAnswerWithoutTransactionShowsTheCloseButtonAgain() throws Exception {
        MphActivity activity = launch("KEY1");
        // Without the 3 s idle, the close button is still INVISIBLE right after the completion
        // page.
        shadowOf(activity.mainWebView).getWebViewClient().onPageFinished(activity.mainWebView, service.base() + "/complete/m7");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.close).getVisibility());
        // A completion answer that carries only points and no transaction brings the close button
        // back and leaves the activity open.
        activity.onResp("25", RestTask.SEND_COMP_DETAIL);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void redirectAsksAgainAndARegisteredMemberGetsTheRegisteredUnsubscribePage() throws Exception {
        MphActivity activity = launch("KEY1");
        waitFor(() -> (service.base() + "/survey/m7").equals(shadowOf(activity.mainWebView).getLastLoadedUrl()));
        // A redirect page makes the activity ask again, and the member, now registered, gets the
        // unsubscribe URL ending in "/isr".
        shadowOf(activity.mainWebView).getWebViewClient().onPageFinished(activity.mainWebView, service.base() + "/redirect");
        waitFor(() -> (service.base() + "/register/unsuburl/KEY1/R1/isr").equals(shadowOf(activity.unsubscribeWebView).getLastLoadedUrl()));
    }

    @Test
    public void unregisterPageReturnsTheSurveyData() throws Exception {
        MphActivity activity = launch("KEY1");
        // The unregister result carries the survey data, so the test waits until it has arrived.
        waitFor(() -> activity.surveyData != null);
        finishPage(activity.mainWebView, service.base() + "/register/unregister");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{}", shadowOf(activity).getResultIntent().getStringExtra("extras"));
    }

    @Test
    public void endPagesReturnTheirStatusWithoutPoints() throws Exception {
        // Each pair is an end page and the status it should return; "thankyou" returns no status.
        // Every case uses a fresh activity and expects 0 points.
        String[][] cases = {{"quota_full", "quotafull"}, {"early_screen_out", "screenout"}, {"no_surveys", "no_surveys"}, {"thankyou", null}};
        for (String[] c : cases) {
            MphActivity activity = launch("KEY1");
            finishPage(activity.mainWebView, service.base() + "/" + c[0]);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("points", -1));
            assertEquals(c[1], shadowOf(activity).getResultIntent().getStringExtra("status"));
        }
    }

    @Test
    public void unknownKeyShowsServiceMessageAndLoadErrorsShowNoInternetPage() throws Exception {
        // An unknown key makes the service answer with a message, which is shown through
        // loadDataWithBaseURL rather than loadUrl.
        MphActivity activity = launch("WRONG");
        waitFor(() -> shadowOf(activity.mainWebView).getLastLoadDataWithBaseURL().data.contains("Invalid key"));
        // The four-argument error callback, code -2 here, switches the main WebView to the bundled
        // no-internet page.
        shadowOf(activity.mainWebView).getWebViewClient().onReceivedError(activity.mainWebView, -2, "offline", "x");
        assertEquals("file:///android_asset/nointernet.html", shadowOf(activity.mainWebView).getLastLoadedUrl());
    }

    @Test
    public void backCancels() {
        MphActivity activity = launch("KEY1");
        // Back finishes at once with RESULT_CANCELED and no dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
