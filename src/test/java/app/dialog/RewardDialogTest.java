/*
 * Robolectric tests of the reward dialog path. start() runs an AdServer for a given key, points
 * the app.dialog.host property at it, clears AdController's static instance by reflection and
 * initialises it again with key K. Each test then calls saveMoment, and the shared listener
 * appends the Poptart (or "none" when it is null) or the exception to results. waitFor polls
 * results while draining the main looper. The first test shows the returned dialog through a
 * DialogHostFragment and checks the order of events; the second checks an empty zone and a refused
 * key.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import app.core.standin.AdServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardDialogTest {
    private AdServer server;
    private final List<Object> results = new ArrayList<>();
    /**
     * Shared by every saveMoment call in a test and never cleared within one, so indices in
     * results keep growing across calls.
     */
    private final Kiip.Callback listener = new Kiip.Callback() {
        @Override
        public void a(Kiip kiip, Poptart poptart) {
            results.add(poptart == null ? "none" : poptart);
        }

        @Override
        public void a(Kiip kiip, Exception e) {
            results.add(e);
        }
    };

    private void start(String key) throws Exception {
        // The server is built with the given key, but init below always passes K, which is how
        // start("OTHER") produces the refused-key case.
        server = new AdServer(key, "S");
        System.setProperty("app.dialog.host", server.start());
        // The app's own start may have set the shared controller up with its keys already.
        java.lang.reflect.Field instance = AdController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdController.init(RuntimeEnvironment.getApplication(), "K", "S");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, about 5 seconds in all, and idles the main
        // looper each round so posted callbacks run. The final assert fails the test if the
        // condition never became true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void momentRewardShowsInTheHostAndReportsShowClickAndDismiss() throws Exception {
        start("K");
        server.offer("678", "You earned a reward", "Tap to claim");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogHostFragment host = new DialogHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "dialogs").commitNow();
        List<String> events = new ArrayList<>();
        host.setShowListener(dialog -> {
            Poptart poptart = (Poptart) dialog;
            poptart.getNotification().setOnShowListener(n -> events.add("notification shown"));
            poptart.getNotification().setOnClickListener(n -> events.add("clicked"));
            poptart.getModal().setOnDismissListener(m -> events.add("modal dismissed"));
        });
        host.setDismissListener(dialog -> events.add("dismissed " + (dialog instanceof Poptart)));

        Kiip.getInstance().saveMoment("678", listener);
        waitFor(() -> !results.isEmpty());
        // The cast needs a real Poptart, so a "none" entry here would throw ClassCastException.
        host.addDialog((AdDialog) results.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shown.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order is show, click, modal dismissal, and then the host's dismiss listener
        // receiving a Poptart.
        assertEquals(List.of("notification shown", "clicked", "modal dismissed", "dismissed true"), events);
    }

    @Test
    public void zoneWithoutRewardLoadsNoDialogAndARefusedKeyFails() throws Exception {
        start("K");
        Kiip.getInstance().saveMoment("999", listener);
        waitFor(() -> results.size() == 1);
        // No offer was registered for zone 999, so the callback gets a null poptart, which the
        // listener records as "none".
        assertEquals("none", results.get(0));
        // The first server is stopped before start() replaces it; tearDown stops only the second
        // one.
        server.stop();

        start("OTHER");
        Kiip.getInstance().saveMoment("678", listener);
        waitFor(() -> results.size() == 2);
        // The index is 1 because results still holds the entry from the first call.
        assertTrue(results.get(1) instanceof AdException);
    }
}
