/*
 * Robolectric tests that run SyncAdapter.onPerformSync against a local server and check what it
 * reports and stores. Each test gets a fresh StubServer, a base URL pointing at it and a Facebook
 * access token. The sync helper runs the adapter on its own thread while idling the main looper.
 * It then turns every broadcast into an action-to-sync_response map. The tests show these codes: 1
 * for each step on success, 2 for a deals sync with an empty auth token, 3 for the user steps and
 * 4 for deals and providers when the server answers 204. An empty map means no token, so nothing
 * was synced.
 */
package welledor.android.com.welledor.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.AccessToken;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import server.StubServer;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.account.AccountHelper;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.storage.DealsOfDayStorage;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.util.ApiEndpoints;

/** The sync adapter against the local backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    private StubServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // The sign-in helper below builds its URL from this base.
        base = "http://127.0.0.1:" + server.getPort() + "/";
        ApiEndpoints.setBaseUrl(base);
        // The final test shows that a sync with no current token broadcasts nothing, so every
        // other test needs this token.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-uid", new Date()));
    }

    @After
    public void tearDown() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void signedInSyncStoresAllFourAndReportsOk() throws Exception {
        // A real auth token is fetched from the stub server and stored under the key the sync
        // reads.
        SharedPrefStore.getInstance().putString("auth_token", signIn());
        // Before the sync the stored user id is 0, and after it the id is 1.
        assertEquals(0, new UserSession().getUserId());
        Map<String, Integer> results = sync(new Bundle());
        Map<String, Integer> expected = new HashMap<>();
        for (String step : new String[]{"app_version", "referral_uri", "deals_of_day", "external_point_provider"}) {
            expected.put("sync_finish_" + step, 1);
        }
        // Map equality also proves that the sync sent no broadcasts with any other action.
        assertEquals(expected, results);
        assertEquals(1, new UserSession().getUserId());
        assertEquals(50, new UserSession().getReferral().getReferral_points());
        assertEquals("51", new DealsOfDayStorage().getTodayDeal().getId());
        assertEquals("41", new PointsStorage().filterProviders("Games").get(0).getId());
    }

    @Test
    public void withoutASessionADealsSyncReportsUnauthorizedAndKeepsTheStoredDeals() throws Exception {
        // An empty token, together with sync_type 1, runs only the deals step, so the map holds
        // that single entry.
        SharedPrefStore.getInstance().putString("auth_token", "");
        DealsOfDayData deal = new DealsOfDayData();
        deal.setId("7");
        new DealsOfDayStorage().setDeals(Collections.singletonList(deal));
        Bundle extras = new Bundle();
        extras.putInt("sync_type", 1);
        assertEquals(Collections.singletonMap("sync_finish_deals_of_day", 2), sync(extras));
        assertEquals("7", new DealsOfDayStorage().getTodayDeal().getId());
    }

    @Test
    public void noContentClearsTheDealsAndProvidersWhileTheUserStepsReportAnError() throws Exception {
        // The deal and provider are stored first, so that clearing them can be observed.
        DealsOfDayData deal = new DealsOfDayData();
        deal.setId("7");
        new DealsOfDayStorage().setDeals(Collections.singletonList(deal));
        ExternalPointsProvider provider = new ExternalPointsProvider();
        provider.setId("8");
        provider.setName("quiz");
        new PointsStorage().setProviders(Collections.singletonList(provider));
        // Every path answers HTTP 200 with a JSON body whose status is 204. The codes asserted
        // below therefore come from the body's status field.
        byte[] noContent = "{\"status\":204,\"message\":\"No Content\"}".getBytes(StandardCharsets.UTF_8);
        // A JDK server on the loopback address; port 0 picks a free port, which is read back with
        // getAddress.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, noContent.length);
            exchange.getResponseBody().write(noContent);
            exchange.close();
        });
        empty.start();
        // Only the base URL changes. tearDown still stops the StubServer and resets the URL.
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        Map<String, Integer> results = sync(new Bundle());
        empty.stop(0);
        // The user steps report 3 and the deals and providers steps report 4. Only the last two
        // clear what was stored.
        assertEquals(3, (int) results.get("sync_finish_app_version"));
        assertEquals(3, (int) results.get("sync_finish_referral_uri"));
        assertEquals(4, (int) results.get("sync_finish_deals_of_day"));
        assertEquals(4, (int) results.get("sync_finish_external_point_provider"));
        assertNull(new DealsOfDayStorage().getTodayDeal());
        assertTrue(new PointsStorage().searchProviders("quiz").isEmpty());
    }

    @Test
    public void withoutFacebookLoginNothingSyncs() throws Exception {
        // Undoes the token that setUp installed.
        AccessToken.setCurrentAccessToken(null);
        assertEquals(Collections.emptyMap(), sync(new Bundle()));
    }

    /** Runs a sync on its own thread, as the system does, and returns each broadcast's result. */
    private static Map<String, Integer> sync(Bundle extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SyncAdapter adapter = new SyncAdapter(app, true);
        // The authority comes from the app's resources. The provider client is null.
        Thread thread = new Thread(() -> adapter.onPerformSync(AccountHelper.getSyncAccount(app), extras,
                app.getString(R.string.stub_content_authority), null, new SyncResult()));
        thread.start();
        // Idling on each pass lets anything the sync posts to the main looper run while the thread
        // is still alive. A plain join would leave that work unrun.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        Map<String, Integer> results = new HashMap<>();
        // This covers every broadcast the app has sent during the test. A repeated action keeps
        // the later code, and a missing extra gives 0.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            results.put(intent.getAction(), intent.getIntExtra("sync_response", 0));
        }
        return results;
    }

    private String signIn() throws Exception {
        // Signs in as "fb-uid", the same uid as the access token set in setUp.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "api/users/authenticate").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"user\":{\"uid\":\"fb-uid\"}}".getBytes(StandardCharsets.UTF_8));
        }
        // The delimiter \A reads the whole body as one token. An empty body makes next() throw.
        String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Expects a reply shaped like {"data":{"auth_token":...}}. Any other shape throws a
        // JSONException.
        return new JSONObject(reply).getJSONObject("data").getString("auth_token");
    }
}
