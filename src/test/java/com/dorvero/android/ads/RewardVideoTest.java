package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.vast.VastBillBoardFrameActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

public class RewardVideoTest extends AdTestBase {

    @Test
    public void cachedVideoIsShownThenRewardedOnceWithItsConversion() throws Exception {
        ActivityController<VastBillBoardFrameActivity> player = showCachedVideo(-1);
        play(11);
        waitFor(requested("/conversion", 1));
        waitFor(requested("/track?e=complete", 1));
        assertTrue(events.toString(), events.containsAll(Arrays.asList("cached", "present", "balance 20", "rewarded 20", "video true")));
        assertEquals(1, Collections.frequency(events, "balance 20"));
        assertEquals(1, server.count("/track?e=midpoint"));
        assertTrue(server.requests.toString(), server.requests.toString().contains("\"user_id\":\"u1\""));
        assertTrue(player.get().isFinishing());
        player.destroy();
        assertTrue(events.contains("dismiss"));
    }

    @Test
    public void noFillAsksTheDelegateAndFailsWithoutAPopupWhileCaching() throws Exception {
        server.setAd("spot", config(REWARDED), "");
        rewardedAdView("spot").cacheAd();
        waitFor(heard("failed: No ad in inventory"));
        assertTrue(events.contains("noFillPopup"));
        assertNull(ShadowDialog.getLatestDialog());

        rewardedAdView("spot").loadAd();
        waitFor(heard("failed: No ad in inventory", 2));
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("No video"));
    }

    @Test
    public void failedConversionIsKeptAndSentAgainAtTheNextLoad() throws Exception {
        server.setConversionDown(true);
        server.setAd("spot", config(REWARDED), "");
        VmaxAdView adView = rewardedAdView("spot");
        adView.cacheAd();
        waitFor(heard("failed: No ad in inventory"));
        adView.hitConverionURLRequest();
        final SharedPreferences pending = activity.getSharedPreferences("pending_conversion", Context.MODE_MULTI_PROCESS);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pending.contains("spot");
            }
        });
        JSONObject kept = new JSONObject(pending.getString("spot", null));
        assertEquals(server.url() + "/conversion", kept.getString("conversionURL"));

        server.setConversionDown(false);
        rewardedAdView("spot").cacheAd();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pending.contains("spot");
            }
        });
        assertEquals(2, server.count("/conversion"));
        assertEquals(2, Collections.frequency(server.requests, "POST /conversion " + kept.getString("requestData")));
        assertFalse(events.contains("balance 20"));
    }

    @Test
    public void nextLoadFailsInABlockedCountryOrWithoutAFrameForTheOrientation() throws Exception {
        server.setAd("spot", config("{'ux':1,'blockedCountries':['" + java.util.Locale.getDefault().getCountry() + "']}"), "");
        VmaxAdView adView = rewardedAdView("spot");
        adView.cacheAd();
        waitFor(heard("failed: No ad in inventory"));
        adView.cacheAd();
        waitFor(heard("failed: Block country feature enabled"));

        assertEquals(1, server.count("/ad?"));

        server.setAd("framed", config("{'ux':1,'frame':{'orientation':-1,'land':true,'port':false}}"), "");
        VmaxAdView framed = rewardedAdView("framed");
        framed.cacheAd();
        waitFor(heard("failed: No ad in inventory", 2));
        framed.cacheAd();
        waitFor(heard("failed: Application orientation is Portrait and Portrait Frame is missing"));
        assertEquals(1, server.count("/ad?zoneid=framed"));
    }
}
