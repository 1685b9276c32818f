/*
 * Robolectric tests that drive the app's push handling and install-referrer handling. The push
 * helper sends a GCM-style broadcast to the app, takes the service start that the app's receiver
 * records, and then runs GCMPushReceiverService by hand with that intent. The tests then read
 * stored flags, posted notifications and local broadcasts. The referrer test stores a referrer
 * through InstallReferrerReceiver and runs the MobileDetailsService it starts against a
 * StubServer. setUp wipes the shared preferences and static app state, and tearDown clears the
 * registration flag that one test sets.
 */
package welledor.android.com.welledor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;
import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.receiver.InstallReferrerReceiver;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.util.ApiEndpoints;

/** Push messages as GCM delivers them, and the install referrer, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class PushAndReferrerTest {

    /**
     * The Robolectric application; the push helper and the notification count both use it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A singleton that outlives each test, so setUp clears it before every test.
     */
    private final SharedPrefStore prefs = SharedPrefStore.getInstance();

    @Before
    public void setUp() throws Exception {
        prefs.clear();
        // Screens of earlier tests in this JVM may still be registered as foreground and as receivers.
        WelledorApplication.resetAnalyticsStarted();
        // Clearing LocalBroadcastManager's static mInstance makes the next getInstance build a
        // fresh manager, so receivers registered by earlier tests no longer hear this test's
        // broadcasts.
        java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    @After
    public void tearDown() {
        // pushWhileHomeShowsUpdatesItLive sets this flag, and the other tests expect it unset.
        WelledorApplication.resetRegistrationDone();
    }

    /** The GCM broadcast as Android delivers it, handed on by the app's receiver to its service. */
    private void push(String message) {
        // Setting the package limits delivery to this app's own receivers.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message)
                .setPackage(app.getPackageName());
        app.sendOrderedBroadcast(gcm, null);
        // The started service is read straight after this call, so the receiver's work has to be
        // run here first.
        AppRunner.advance(0);
        // This takes the recorded start off the queue, so each push consumes exactly one. If the
        // receiver started nothing, started is null and the next line throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMPushReceiverService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the test builds the service from the same
        // intent and calls onStartCommand itself (flags 0, startId 1).
        Robolectric.buildService(GCMPushReceiverService.class, started).create().startCommand(0, 1);
    }

    private int notifications() {
        // Counts the notifications still held by the shadow NotificationManager at this moment.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void eachPushTypeInTheBackgroundNotifiesOrFlags() {
        push("{\"type\":1,\"body\":\"120\"}");
        assertTrue(prefs.getBoolean("push_notification_point"));
        push("{\"type\":2,\"body\":{\"active\":true,\"id\":7,\"title\":\"Coffee habits\"}}");
        assertTrue(prefs.getBoolean("push_notification_form"));
        // After the type 1 and type 2 pushes, exactly one notification is held.
        assertEquals(1, notifications());
        push("{\"type\":3,\"body\":{\"reward\":\"Movie ticket\"}}");
        assertTrue(prefs.getBoolean("push_notification_reward"));
        push("{\"type\":4,\"body\":{\"image\":\"\",\"text\":\"Double points today\",\"redirect_url\":\"https://rewards-app.example\",\"clickable\":true}}");
        // After all four push types, three notifications are held in total.
        assertEquals(3, notifications());
    }

    @Test
    public void pushWhileHomeShowsUpdatesItLive() {
        // With this flag set, the same pushes produce local broadcasts and no notifications, as
        // the final assertion checks.
        WelledorApplication.setRegistrationDone();
        List<Intent> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        // The three actions cover push types 1, 3 and 4. One broadcast arrives per push, in push
        // order, so index 0 comes from the points push and index 2 from the banner push.
        IntentFilter filter = new IntentFilter("UserPoints");
        filter.addAction("NewReward");
        filter.addAction("custom_notification");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);

        push("{\"type\":1,\"body\":\"120\"}");
        push("{\"type\":3,\"body\":{\"reward\":\"Movie ticket\"}}");
        push("{\"type\":4,\"body\":{\"image\":\"\",\"text\":\"Double points today\",\"redirect_url\":\"\",\"clickable\":false}}");
        // The type 1 body "120" is stored as the int 120.
        assertEquals(120, prefs.getInt("user_point"));
        assertEquals(3, received.size());
        assertEquals(120, received.get(0).getIntExtra("userPoint", 0));
        assertEquals("Double points today", received.get(2).getStringExtra("bannerText"));
        assertEquals(0, notifications());
    }

    @Test
    public void installReferrerIsStoredAndSentWithTheMobileDetails() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            // Points the app at the stub server. The finally block resets it to null so later
            // tests do not call a server that has stopped.
            ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
            AppRunner.signIn("fb-referred");
            // The receiver is called directly, with no broadcast involved.
            new InstallReferrerReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                    .putExtra("referrer", "friend-7"));
            assertEquals("friend-7", prefs.getString("referred_by"));
            // At this point the referrer is stored but not yet marked as sent.
            assertFalse(prefs.getBoolean("is_referred_by_sent"));

            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(MobileDetailsService.class.getName(), started.getComponent().getClassName());
            // The test calls onHandleIntent synchronously on the built service, with the same
            // intent that was started.
            Robolectric.buildService(MobileDetailsService.class, started).create().get().onHandleIntent(started);
            // The send finishes asynchronously, so the test waits until the service sets the sent
            // flag.
            AppRunner.runUntil(() -> prefs.getBoolean("is_referred_by_sent"));
        } finally {
            server.stop();
            ApiEndpoints.setBaseUrl(null);
        }
    }
}
