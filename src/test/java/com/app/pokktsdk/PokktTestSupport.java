/*
 * Supplies the shared fixture for the SDK tests: a LocalAdServer per test, a ready PokktConfig,
 * and an AdCampaignDelegate that records every callback as a short string in calls. Before each
 * test it starts the server, stores its URL in PokktStorage, grants network permissions, reports a
 * connected Wi-Fi network and registers itself as the ad delegate. Tests then call the SDK and
 * block in await, which idles the main looper until a condition holds. After each test it stops
 * the server and resets the static PokktState flags and locks, so the next test starts
 * uninitialised and unlocked.
 */
package com.app.pokktsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.app.pokktsdk.delegates.AdCampaignDelegate;
import com.app.pokktsdk.delegates.OfferwallDelegate;
import com.app.pokktsdk.enums.PokktIntegrationType;
import com.app.pokktsdk.util.PokktStorage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.LocalAdServer;

/**
 * Starts the stand-in ad server, points the SDK at it and records what the SDK tells the app.
 */
public abstract class PokktTestSupport implements AdCampaignDelegate {
    /** The app: it listens to the offerwall. */
    public static class TestApp extends Application implements OfferwallDelegate {
        /**
         * A copy-on-write list lets callbacks add entries from any thread while the test thread
         * reads them.
         */
        final List<String> offerwall = new CopyOnWriteArrayList<String>();

        @Override
        public void earnedCoins(int coins, String transactionIds) {
            offerwall.add("earnedCoins " + coins + " " + transactionIds);
        }

        @Override
        public void requestFailed(String message) {
            offerwall.add("requestFailed " + message);
        }

        @Override
        public void onOfferwallCampaignCheck(Context context, boolean isAvailable) {
            offerwall.add("campaignCheck " + isAvailable);
        }
    }

    /**
     * Tests wait for exact strings in this list, so changing a callback's format below breaks the
     * tests that wait for it.
     */
    final List<String> calls = new CopyOnWriteArrayList<String>();
    final LocalAdServer server = new LocalAdServer();
    /**
     * The tests expect the screen name home to be sent as the screen parameter of the video list
     * request.
     */
    final AdConfig adConfig = new AdConfig("home", true);
    PokktConfig pokktConfig;
    Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port, and getUrl reports the one it chose.
        server.start(0);
        // The URL has to be stored before initPokkt so that every SDK request reaches the local
        // server.
        PokktStorage.getStore(context).setServerUrl(server.getUrl());
        shadowOf((Application) context).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ConnectivityManager shadow reports a connected Wi-Fi network, so the SDK sees the
        // device as online.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        pokktConfig = new PokktConfig();
        pokktConfig.setApplicationId("app-1");
        pokktConfig.setSecurityKey("secret");
        pokktConfig.setIntegrationType(PokktIntegrationType.INTEGRATION_TYPE_ALL);
        // The delegate is registered again before each test because a test may set it to null.
        PokktManager.setAdDelegate(this);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // PokktState is static, so every flag, lock and cached campaign set by a test is cleared
        // here or it would leak into the next test.
        PokktState.setPokktInitialized(false);
        PokktState.releasePokktInitLock();
        PokktState.releasePokktPlayLock();
        PokktState.clearAdCampaign(adConfig);
        PokktState.releaseCacheTaskLock(adConfig);
        // Clearing this flag lets the next test see the availability tracker request again.
        PokktState.isAdAvailableTrackerSent = false;
        PokktManager.endSession();
    }

    /** Runs the main looper until the condition holds (background tasks and HTTP run meanwhile). */
    void await(Callable<Boolean> condition) throws Exception {
        // There is a 30 second deadline; on timeout the assertion message lists every callback
        // heard so far.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out, calls: " + calls, System.currentTimeMillis() < end);
            // Idling the main looper runs callbacks posted to it, and the short sleep gives
            // background tasks and HTTP threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    void awaitCall(final String call) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.contains(call);
            }
        });
    }

    void initPokkt() throws Exception {
        PokktManager.initPokkt(context, pokktConfig);
        // Waits until init reports success, so any failure shows up as a timeout that lists the
        // calls.
        awaitCall("initialised true");
    }

    /**
     * Float values print in Java's default form, so a vc of 10 appears as cached 10.0.
     */
    @Override public void onPokktInitialised(boolean isSuccess) { calls.add("initialised " + isSuccess); }
    @Override public void onAdCachingCompleted(AdConfig config, float vc) { calls.add("cached " + vc); }
    @Override public void onAdCachingFailed(AdConfig config, String message) { calls.add("cachingFailed " + message); }
    @Override public void onAdAvailabilityStatus(AdConfig config, boolean isAdAvailable) { calls.add("available " + isAdAvailable); }
    @Override public void onAdDisplayed(AdConfig config) { calls.add("displayed"); }
    @Override public void onAdCompleted(AdConfig config) { calls.add("completed"); }
    @Override public void onAdSkipped(AdConfig config) { calls.add("skipped"); }
    @Override public void onAdGratified(AdConfig config, float vc) { calls.add("gratified " + vc); }
    @Override public void onAdClosed(AdConfig config, boolean backButtonPressed) { calls.add("closed " + backButtonPressed); }
}
