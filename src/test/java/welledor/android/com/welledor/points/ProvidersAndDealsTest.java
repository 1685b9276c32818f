/*
 * Tests presenters that are given the shared executor and poster, each of which reports one result
 * to one of the four listener interfaces this class implements. Each listener turns its result
 * into a value that is easy to compare: a list of ids, a list of names, the deal itself, or a
 * string starting with the callback's name. It stores that value in reply, and await pumps the
 * main looper until a value arrives and then clears it. The provider tests sign in through a raw
 * HTTP POST to get a token and store it under "auth_token" before any presenter starts.
 */
package welledor.android.com.welledor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import server.StubServer;
import welledor.android.com.welledor.callback.deals.DealsCallbacks;
import welledor.android.com.welledor.callback.points.ExternalPointsCallbacks;
import welledor.android.com.welledor.callback.points.ExternalPointsWarningCallbacks;
import welledor.android.com.welledor.callback.points.PointProviderCallbacks;
import welledor.android.com.welledor.deals.DealsPresenter;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.storage.DealsOfDayStorage;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;

/** The offer-provider and deal-of-the-day tasks, each reporting to its listener on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersAndDealsTest implements ExternalPointsWarningCallbacks.ExternalPointsWarningListener,
        ExternalPointsCallbacks.ExternalProvidersListener, PointProviderCallbacks.SubCategoriesListener,
        DealsCallbacks.DealsListener {

    /**
     * Singletons shared by every presenter built in this class.
     */
    private final ThreadPoolTaskExecutor executor = ThreadPoolTaskExecutor.getInstance();
    private final SchedulerProvider poster = SchedulerProvider.getInstance();
    private StubServer server;
    /**
     * Object because the listeners store lists, a deal or strings.
     */
    private Object reply;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    @Test
    public void refreshedProvidersAreStoredAndReadBackBySubCategoryAndName() throws Exception {
        // Saved before the first presenter starts, so the provider refresh is sent with a session.
        SharedPrefStore.getInstance().putString("auth_token", signIn());
        PointsStorage storage = new PointsStorage();
        // All presenters here share one storage. The refresh yields ids 41 and 42, the
        // sub-categories "Surveys" and "Games", id 41 for "Games" and id 42 for "old_offer".
        // "Offers" matches nothing and ends in onError with GENERIC_ERROR.
        new PointsPresenter(executor, poster, this, storage).start();
        assertEquals(Arrays.asList("41", "42"), await());
        new PointsSubCategoryPresenter(executor, poster, this, storage).start();
        assertEquals(Arrays.asList("Surveys", "Games"), await());
        new ProviderPointsPresenter(executor, poster, this, storage, "Games").start();
        assertEquals(Arrays.asList("41"), await());
        new ExternalPointsPresenter(executor, poster, this, storage, "old_offer").start();
        assertEquals(Arrays.asList("42"), await());
        new ProviderPointsPresenter(executor, poster, this, storage, "Offers").start();
        assertEquals("onError " + ErrorMessages.GENERIC_ERROR, await());
    }

    @Test
    public void refreshWithoutASessionReportsTheServerMessage() throws Exception {
        // With an empty token, the server's "unauthorized" text arrives through onErrorMessage,
        // not onError.
        SharedPrefStore.getInstance().putString("auth_token", "");
        new PointsPresenter(executor, poster, this, new PointsStorage()).start();
        assertEquals("onErrorMessage unauthorized", await());
    }

    @Test
    public void dealOfTheDayIsTheFirstStoredDealOrAFailure() throws Exception {
        DealsOfDayStorage storage = new DealsOfDayStorage();
        DealsOfDayData first = new DealsOfDayData();
        first.setId("1");
        DealsOfDayData second = new DealsOfDayData();
        second.setId("2");
        // Filled by hand, so this test needs no server call and no sign-in.
        storage.setDeals(Arrays.asList(first, second));
        new DealsPresenter(executor, poster, this, storage).start();
        assertEquals("1", ((DealsOfDayData) await()).getId());
        // After refreshDeals, the next presenter reports onFailure with GENERIC_ERROR instead of a
        // deal.
        storage.refreshDeals();
        new DealsPresenter(executor, poster, this, storage).start();
        assertEquals("onFailure " + ErrorMessages.GENERIC_ERROR, await());
    }

    @Override
    public void onProviders(List<ExternalPointsProvider> providers) {
        // Only the ids are kept, so assertEquals can compare plain string lists.
        List<String> ids = new ArrayList<>();
        for (ExternalPointsProvider provider : providers) {
            ids.add(provider.getId());
        }
        reply = ids;
    }

    @Override
    public void onSubCategories(List<PointProviderSubCategory> subCategories) {
        List<String> names = new ArrayList<>();
        for (PointProviderSubCategory subCategory : subCategories) {
            names.add(subCategory.getName());
        }
        reply = names;
    }

    @Override
    public void onSuccess(DealsOfDayData deal) {
        reply = deal;
    }

    @Override
    public void onError(String error) {
        // Each failure callback adds its own name in front, so a test can tell which of them fired
        // from the string alone.
        reply = "onError " + error;
    }

    @Override
    public void onErrorMessage(String error) {
        reply = "onErrorMessage " + error;
    }

    @Override
    public void onFallbackError(String message) {
        reply = "onFallbackError " + message;
    }

    @Override
    public void onFailure(String error) {
        reply = "onFailure " + error;
    }

    /** Idles the main looper, where the tasks post, until a listener is called. */
    private Object await() throws InterruptedException {
        // Polls every 5 ms for up to 20000 ms, idling the main looper each time so posted results
        // run; a timeout fails with "no reply".
        for (long end = System.currentTimeMillis() + 20000; reply == null && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object result = reply;
        reply = null;
        assertNotNull("no reply", result);
        return result;
    }

    private String signIn() throws Exception {
        // Goes around the app's client: it POSTs a body holding only the user uid to the
        // authenticate URL and takes data.auth_token from the JSON reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiEndpoints.authenticateUserUrl()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"user\":{\"uid\":\"fb-uid\"}}".getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes Scanner return the whole body as one token. getInputStream
        // throws an IOException on an error status, so a failed sign-in stops the test here.
        String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new JSONObject(reply).getJSONObject("data").getString("auth_token");
    }
}
