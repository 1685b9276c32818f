/*
 * Drives rewarded video spots end to end against the inherited mock server and checks the listener
 * events and server requests that result. The scenarios are a cached video played to the end, a
 * no-fill answer, a show asked for before caching finishes, and spot settings that refuse the next
 * load. Each test calls cacheAd, loadAd or showAd, then polls with waitFor until the expected
 * event or request turns up.
 */
package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.vast.VastBillBoardFrameActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

public class RewardVideoTest extends AdTestBase {

    @Test
    public void cachedVideoIsShownThenRewardedOnceWithItsConversion() throws Exception {
        // The player activity stays alive after the video finishes it; "dismiss" is only checked
        // after destroy.
        ActivityController<VastBillBoardFrameActivity> player = showCachedVideo(-1);
        play(11);
        waitFor(requested("/conversion", 1));
        waitFor(requested("/track?e=complete", 1));
        // Passing the event list as the message prints the whole list on failure. containsAll
        // ignores order, so only presence is checked here.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("cached", "present", "balance 20", "rewarded 20", "video true")));
        // The balance event must arrive exactly once, even though both a conversion and a
        // completion were reported.
        assertEquals(1, Collections.frequency(events, "balance 20"));
        assertEquals(1, server.count("/track?e=midpoint"));
        // The raw request log must carry the user id as a JSON field.
        assertTrue(server.requests.toString(), server.requests.toString().contains("\"user_id\":\"u1\""));
        assertTrue(player.get().isFinishing());
        player.destroy();
        assertTrue(events.contains("dismiss"));
    }

    @Test
    public void noFillAsksTheDelegateAndFailsWithoutAPopupWhileCaching() throws Exception {
        // An empty ad body with a rewarded config is the no-fill case. On cacheAd the listener
        // hears the failure and "noFillPopup", but no dialog may appear.
        server.setAd("spot", config(REWARDED), "");
        rewardedAdView("spot").cacheAd();
        waitFor(heard("failed: No ad in inventory"));
        assertTrue(events.contains("noFillPopup"));
        assertNull(ShadowDialog.getLatestDialog());

        // The same spot's second failure, this time through loadAd, does show a dialog, so only
        // loading ends in the "No video" popup.
        rewardedAdView("spot").loadAd();
        waitFor(heard("failed: No ad in inventory", 2));
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().contains("No video"));
    }

    @Test
    public void aShowAskedForWhileTheVideoDownloadsRunsOnceItIsCached() throws Exception {
        // The 4096 zero bytes are only there so the VAST media file can be downloaded.
        server.putMedia("v.mp4", new byte[4096]);
        server.setAd("spot", config(REWARDED), server.vast("v.mp4", -1));
        VmaxAdView adView = rewardedAdView("spot");
        adView.cacheAd();
        // showAd comes before "cached" is heard, so the view must hold the request and act on it
        // once caching ends rather than drop it.
        adView.showAd();
        waitFor(heard("cached"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
    }

    @Test
    public void nextLoadFailsInABlockedCountryOrWithoutAFrameForTheOrientation() throws Exception {
        // The blocked list holds the default locale's country, so the block matches wherever this
        // runs. The first cacheAd only gets a no-fill; the block message appears on the second.
        server.setAd("spot", config("{'ux':1,'blockedCountries':['" + java.util.Locale.getDefault().getCountry() + "']}"), "");
        VmaxAdView adView = rewardedAdView("spot");
        adView.cacheAd();
        waitFor(heard("failed: No ad in inventory"));
        adView.cacheAd();
        waitFor(heard("failed: Block country feature enabled"));

        // Only one ad request reached the server, so the second, blocked attempt was refused
        // without asking it.
        assertEquals(1, server.count("/ad?"));

        // The frame has a landscape image but no portrait one, and the expected message says the
        // app runs in portrait.
        server.setAd("framed", config("{'ux':1,'frame':{'orientation':-1,'land':true,'port':false}}"), "");
        VmaxAdView framed = rewardedAdView("framed");
        framed.cacheAd();
        waitFor(heard("failed: No ad in inventory", 2));
        framed.cacheAd();
        waitFor(heard("failed: Application orientation is Portrait and Portrait Frame is missing"));
        // As with the blocked country, the refused second load sends no request for this zone.
        assertEquals(1, server.count("/ad?zoneid=framed"));
    }
}
