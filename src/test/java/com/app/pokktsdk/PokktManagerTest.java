/*
 * Exercises the SDK's public entry points against a local ad server: initialisation, caching and
 * availability of an ad, the caching failure paths, pruning of cached offers, and session,
 * purchase and install reporting. Each test calls PokktManager or a utility, then waits with the
 * inherited await or awaitCall helpers until a delegate callback string shows up in calls or the
 * server has recorded a request. Assertions then read request parameters through
 * server.requests(path), values persisted in PokktStorage, or the static PokktState. The tests
 * rely on the inherited setup pointing the store at the server, and on the teardown resetting
 * PokktState between tests.
 */
package com.app.pokktsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.app.pokktsdk.delegates.PokktCustomNetworkAdDelegate;
import com.app.pokktsdk.enums.PokktEvents;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.InAppPurchaseDetail;
import com.app.pokktsdk.session.SessionManager;
import com.app.pokktsdk.util.DataBase;
import com.app.pokktsdk.util.FileUtils;
import com.app.pokktsdk.util.PokktStorage;
import com.app.pokktsdk.util.PokktUtils;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = PokktTestSupport.TestApp.class)
public class PokktManagerTest extends PokktTestSupport {

    @Test
    public void initRegistersTheUserAndFetchesTheNetworks() throws Exception {
        // Init succeeds only after registration, so the stored access key and the network list
        // both come from the server's replies, and the register request carries the configured app
        // id.
        initPokkt();
        assertEquals("key-1", PokktStorage.getStore(context).getAccessKey());
        assertEquals("app-1", server.requests("/index.php/api/userInfo/register").get(0).get("appId"));
        assertEquals("POKKT", PokktState.getNetworkList().get(0).getName());
    }

    @Test
    public void initWithoutSecurityKeyFails() throws Exception {
        // The test expects a key made of the word null padded with spaces to count as missing:
        // init reports false and the register endpoint is never called.
        pokktConfig.setSecurityKey(" null ");
        PokktManager.initPokkt(context, pokktConfig);
        awaitCall("initialised false");
        assertTrue(server.requests("/index.php/api/userInfo/register").isEmpty());
    }

    @Test
    public void cacheDownloadsTheVideoAndTheAdIsThenAvailable() throws Exception {
        initPokkt();
        PokktManager.cacheAd(context, adConfig);
        // The callback string embeds the float vc, so waiting for this exact text also checks that
        // the reported value is 10.0.
        awaitCall("cached 10.0");
        AdCampaign campaign = PokktState.getAdCampaign(adConfig);
        String videoFolder = FileUtils.getVideoFolderName("app-1");
        // The downloaded video must exist on disk under the folder derived from the app id.
        assertTrue(new File(campaign.getVideoUrl(context, videoFolder)).exists());
        assertEquals("home", server.requests("/index.php/api/getVideoList").get(0).get("screen"));

        PokktManager.checkAdAvailability(context, adConfig);
        awaitCall("available true");
        // The availability tracker is sent in the background, so the test polls until exactly one
        // request has arrived before reading its event code.
        await(() -> server.requests("/index.php/api/networkTracker").size() == 1);
        assertEquals(String.valueOf(PokktEvents.VIDEO_EVENT_AD_AVAILABLE.getValue()),
                server.requests("/index.php/api/networkTracker").get(0).get("event"));
    }

    @Test
    public void cachingFailsWhenTheServerHasNoCampaign() throws Exception {
        initPokkt();
        // With offerId removed from the campaign the server returns, the SDK reports that no
        // campaign is available.
        server.campaign.remove("offerId");
        PokktManager.cacheAd(context, adConfig);
        awaitCall("cachingFailed No campaign available");
        assertFalse(PokktState.isAdAvailable(adConfig));
    }

    @Test
    public void campaignWithoutVideoUrlFailsTheCaching() throws Exception {
        initPokkt();
        server.campaign.put("campaignFormUrl", "");
        PokktManager.cacheAd(context, adConfig);
        awaitCall("cachingFailed Campaign URL Not Found !");
        // Acquiring succeeds only if the failed caching released its per-config lock; the teardown
        // releases it again for the next test.
        assertTrue(PokktState.acquireCacheTaskLock(adConfig));
    }

    @Test
    public void failedShowWithoutAdDelegateFreesThePlayLock() throws Exception {
        PokktManager.setAdDelegate(null);
        // The play lock is taken first so the next acquire can only succeed if the failure
        // callback frees it, even with no app delegate to notify.
        assertTrue(PokktState.acquirePokktPlayLock());
        PokktCustomNetworkAdDelegate.onAdCachingFailed(context, "No fill", null, adConfig, false, false);
        assertTrue(PokktState.acquirePokktPlayLock());
    }

    @Test
    public void extraCachedOffersAreDeletedOldestFirstButNeverTheCurrentOne() throws Exception {
        PokktStorage.getStore(context).setMaxCachedVideos("2");
        DataBase db = new DataBase(context);
        db.open();
        // Offers o1 to o4 get use_date 1 to 4, so o1 is the oldest.
        for (int i = 1; i <= 4; i++) {
            ContentValues row = new ContentValues();
            row.put("offer_id", "o" + i);
            row.put("use_date", i);
            db.insert("tbl_offer", row);
        }
        db.close();
        AdCampaign current = new AdCampaign(new JSONObject().put("offerId", "o1"), null);
        PokktUtils.deleteExtraCachedCampaigns(context, current, adConfig);
        db.open();
        Cursor left = db.query("tbl_offer", 1, null, "use_date");
        List<String> ids = new ArrayList<String>();
        while (left.moveToNext()) ids.add(left.getString(0));
        left.close();
        db.close();
        // With a limit of 2, oldest-first deletion would remove o1 and o2, but o1 is the current
        // campaign, so o2 and o3 go and o1 and o4 remain.
        assertEquals(Arrays.asList("o1", "o4"), ids);
    }

    @Test
    public void sessionPurchaseAndInstallAreReported() throws Exception {
        initPokkt();
        // Init alone posts one session record with sessionCount 1.
        await(() -> server.requests("/index.php/api/session").size() == 1);
        assertEquals("1", server.requests("/index.php/api/session").get(0).get("sessionCount"));
        PokktManager.trackIAP(context, new InAppPurchaseDetail("gems", 1.5f, "USD"));
        PokktManager.notifyAppInstall(context);
        await(() -> server.requests("/index.php/api/iap").size() == 1 && server.requests("/index.php/api/appInstall").size() == 1);
        assertEquals("gems", server.requests("/index.php/api/iap").get(0).get("product_id"));
        // The test expects an app install to be reported as event code 23.
        assertEquals("23", server.requests("/index.php/api/appInstall").get(0).get("event"));

        // Ending the session and then sending session data produces a second session post that
        // carries the one purchase and a sessionCount of 0.
        PokktManager.endSession();
        SessionManager.sendSessionDataToServer(context, pokktConfig);
        await(() -> server.requests("/index.php/api/session").size() == 2);
        assertEquals("1", server.requests("/index.php/api/session").get(1).get("iapCount"));
        assertEquals("0", server.requests("/index.php/api/session").get(1).get("sessionCount"));
    }
}
