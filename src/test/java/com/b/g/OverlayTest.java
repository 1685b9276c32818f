/*
 * Tests the survey overlay driven through OverlayManager, with an OverlayHost serving the pages.
 * start builds the host with the key KEY and the value 40, puts its address in the b.host system
 * property, creates a Host activity and hands it to OverlayManager.a with a params builder. The
 * tests then call the WebView's JavaScript interface named Overlay directly, as page script would,
 * and wait until the expected strings appear in the activity's events list. The tests cover the
 * order received, shown, posted, result, dismissed, and the path where an unknown key leads to not
 * available.
 */
package com.b.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.b.b.WidgetPosition;
import com.b.b.UserProperties;
import com.b.d.DismissListener;
import com.b.d.ResultListener;
import com.b.d.WebCallbacks;
import com.b.d.SurveyReceivedListener;
import com.b.d.SurveyNotAvailableListener;
import com.b.f.FloatingWidget;
import com.b.standin.OverlayHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OverlayTest {
    private OverlayHost host;

    /**
     * The activity takes every listener callback the overlay reports and stores each one as a
     * string, so tests can check both the events and their order.
     */
    public static class Host extends Activity implements SurveyReceivedListener, SurveyNotAvailableListener, ResultListener, DismissListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void a(boolean shortSurvey, int price) {
            // The price is recorded so the test can match it against the 40 the host was built
            // with.
            events.add("received " + price);
        }

        @Override
        public void a() {
            events.add("not available");
        }

        @Override
        public void onResult(boolean completed, int reward) {
            events.add("result " + completed + " " + reward);
        }

        @Override
        public void onDismissed() {
            events.add("dismissed");
        }
    }

    @After
    public void tearDown() {
        // Stops the host after each test; start must have run, or host is still null.
        host.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 times with 10 ms sleeps, which is about 5 seconds, idling the main
        // looper each time, then asserts so a timeout fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Host start(String apiKey, boolean survey) throws Exception {
        // 40 is the value the tests later expect back as both price and reward.
        host = new OverlayHost("KEY", 40, survey);
        // The host address is set as a property before the activity and overlay are created.
        System.setProperty("b.host", host.start());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        // The key passed in varies: the host was built with KEY, and the test using OTHER expects
        // not available.
        OverlayManager.a(activity, new OverlayManager.ParamsBuilder(apiKey).a(50).a(WidgetPosition.MIDDLE_RIGHT).a("m1").b(true).a(true).a());
        return activity;
    }

    private static WebCallbacks bridge() {
        // Reads the JavaScript interface registered as Overlay on the overlay's WebView from its
        // Robolectric shadow, so tests can call page-side entry points directly.
        return (WebCallbacks) shadowOf(OverlayManager.overlay.overlay.getWebView()).getJavascriptInterface("Overlay");
    }

    @Test
    public void surveyIsAnnouncedShownPostedAndClosedWithItsResult() throws Exception {
        Host activity = start("KEY", true);
        FloatingWidget widget = OverlayManager.overlay;
        // The first page load must go to the widget path on the host, with the api key in the
        // query.
        assertEquals(host.base() + "/v2/widget?api_key=KEY", shadowOf(widget.overlay.getWebView()).getLastLoadedUrl());
        bridge().init();
        waitFor(() -> activity.events.contains("received 40"));
        assertTrue(widget.getContent().contains("/v2/survey/complete"));
        // Once a survey is received, the widget content references the completion path, but the
        // widget stays hidden (GONE).
        assertEquals(View.GONE, widget.getVisibility());

        OverlayManager.a(new UserProperties().a(Collections.singletonMap("gender", "f")));
        // User properties must reach the host as a JSON attributes post containing the gender
        // value.
        waitFor(() -> host.posts.stream().anyMatch(p -> p.startsWith("/v2/device/set/attributes") && p.contains("\"gender\":\"f\"")));
        OverlayManager.a();
        assertEquals(View.VISIBLE, widget.overlay.getVisibility());
        assertFalse(widget.isEnabled());
        // With MIDDLE_RIGHT configured, the test expects the settings JSON to carry position 1,
        // with the overlay visible and the widget disabled.
        assertTrue(bridge().getSettings().contains("\"position\" : \"1\""));

        bridge().postJson("/v2/survey/complete", "{\"answers\":[2]}", "false");
        // Posting the completion stores 40 as the session result; the close that follows reports
        // that value.
        waitFor(() -> widget.session.getResultData() == 40);
        bridge().notifyClose();
        assertEquals("result true 40", activity.events.get(activity.events.size() - 1));
        assertTrue(widget.session.hasAccepted());
        bridge().onDismiss();
        assertEquals("dismissed", activity.events.get(activity.events.size() - 1));
    }

    @Test
    public void unknownKeyHearsNoSurveyIsAvailable() throws Exception {
        Host activity = start("OTHER", true);
        bridge().init();
        waitFor(() -> activity.events.contains("not available"));
    }
}
