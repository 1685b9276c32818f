/*
 * Tests the offerwall flow against PokktTestSupport's server. getCoins starts
 * ShowOfferwallActivity, and its page receives the campaign list through the AndroidFunction
 * interface. Opening an offer loads it in a second WebView, where store links are taken over and
 * the offer's transaction id is stored. getPendingCoins is then polled until the test app's
 * offerwall log shows the coins earned.
 */
package com.app.pokktsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.app.pokktsdk.util.PokktStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(application = PokktTestSupport.TestApp.class)
public class OfferwallTest extends PokktTestSupport {

    private WebView web(ShowOfferwallActivity activity, String id) {
        // Resolves view ids by resource name at run time.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    @Test
    public void pickedOfferIsStoredAndItsCoinsArePaid() throws Exception {
        initPokkt();
        PokktManager.getCoins(context, pokktConfig);
        Intent intent = shadowOf((TestApp) context).getNextStartedActivity();
        ShowOfferwallActivity activity = Robolectric.buildActivity(ShowOfferwallActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(web(activity, "id_web"));
        assertTrue(page.getLastLoadedUrl().startsWith(server.getUrl() + "/mobile/userInfo?&appId=app-1"));

        // What the offerwall page's script does: hand over its list, then the user opens an offer.
        ((GetCoinScreen.MyJavaScriptInterface) page.getJavascriptInterface("AndroidFunction")).getCampaignList(server.offers.toString());
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:updateCampaignList([{\"campaign\":\"178\""));
        // The offer path carries campaign 178, the value 50 and transaction 300758, which appear
        // again in the final "earnedCoins 50 300758" check.
        String offer = server.getUrl() + "/mobile/proceed/178/50/300758?package=com.example.game";
        page.getWebViewClient().shouldOverrideUrlLoading(web(activity, "id_web"), offer);

        // The redirect view loads the offer; the server redirects it to the offer's web page.
        WebView redirect = web(activity, "id_web_redirect");
        assertEquals(offer, shadowOf(redirect).getLastLoadedUrl());
        HttpURLConnection click = (HttpURLConnection) new URL(offer).openConnection();
        // Redirects are not followed, so the Location header can be read.
        click.setInstanceFollowRedirects(false);
        String target = server.getUrl() + click.getHeaderField("Location");
        assertTrue(target.endsWith("/webredirect?package=com.example.game"));
        // The server's own redirect target stays in the WebView (false).
        assertEquals(false, shadowOf(redirect).getWebViewClient().shouldOverrideUrlLoading(redirect, target));
        assertTrue(shadowOf(redirect).getWebViewClient().shouldOverrideUrlLoading(redirect, "market://details?id=com.other"));
        // Once the market link has been taken over, the transaction id 300758 from the offer URL
        // is in storage.
        assertEquals("300758", PokktStorage.getStore(context).getTransactionId());
        assertTrue(shadowOf(redirect).getWebViewClient().shouldOverrideUrlLoading(redirect, "https://play.google.com/store/apps/details"));
        // Requests the redirect target once before pending coins are polled.
        new URL(target).openStream().close();

        // Each round asks for pending coins, waits, and idles the main looper so results posted
        // there reach the offerwall log.
        await(() -> {
            PokktManager.getPendingCoins(context, pokktConfig);
            Thread.sleep(200);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return ((TestApp) context).offerwall.contains("earnedCoins 50 300758");
        });
    }

    @Test
    public void campaignCheckAsksTheOfferwall() throws Exception {
        initPokkt();
        PokktManager.checkCampaignAvailable(context, pokktConfig);
        await(() -> ((TestApp) context).offerwall.contains("campaignCheck true"));
    }
}
