/*
 * Tests banners, native ads, HTML interstitials and mediation chains, each by serving an ad config
 * and body from VmaxAdServer. Each test creates a VmaxAdView, then waits for listener events or
 * server request counts. Rewarded cases use rewardedAdView and accept the pre-popup before
 * playback. Partner callbacks are checked through the events list, with exact counts where double
 * crediting would be a fault.
 */
package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.webkit.WebView;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.nativeads.NativeAd;
import com.dorvero.android.ads.nativeads.VmaxNativeMediaView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

public class BannerNativeMediationTest extends AdTestBase {

    @Test
    public void bannerShowsItsMarkupAndReloadsAtItsRefreshRate() throws Exception {
        // A refresh rate of 30 makes the banner request a new ad once 30 seconds of looper time
        // have passed.
        server.setAd("banner", config("{'ux':0,'refreshRate':30}"), "<html><body>Banner</body></html>");
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "banner", VmaxAdView.UX_BANNER);
        activity.setContentView(adView);
        adView.setAdListener(new Listener());
        adView.loadAd();
        waitFor(heard("loaded"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adView.getChildAt(0) instanceof WebView);
        // Exactly one ad request is expected before any time passes.
        assertEquals(1, server.count("/ad?"));
        // Advancing 31 seconds moves past the 30 second refresh, so a second request must arrive,
        // and the test expects the old ad to have been dismissed.
        play(31);
        waitFor(requested("/ad?", 2));
        assertTrue(events.contains("dismiss"));
    }

    @Test
    public void nativeAdIsFetchedFromItsPointerAndFiresItsTrackers() throws Exception {
        // The native zone returns no config, only a pointer whose fetch URL names native2, so the
        // real ad comes from a second request, and its tracker URLs point at the server.
        server.setAd("native", null, config("{'VSERV_AD_FETCH_URL':'$SERVER/ad?zoneid=native2','impTrackers':['$SERVER/imp'],'clickTrackers':['$SERVER/clk']}"));
        server.setAd("native2", null, config("{'title':'Hello','link':'$SERVER/landing'}"));
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "native", VmaxAdView.UX_NATIVE);
        adView.setAdListener(new Listener());
        adView.cacheAd();
        waitFor(heard("cached"));
        NativeAd nativeAd = adView.getNativeAd();
        assertEquals("Hello", nativeAd.getNativeJson().getString("title"));
        View view = new View(activity);
        nativeAd.registerViewForInteraction(view);
        // Registering a view must fire the impression tracker, and a click on that view must fire
        // the click tracker and report an interaction.
        waitFor(requested("/imp", 1));
        view.performClick();
        waitFor(requested("/clk", 1));
        assertTrue(events.contains("interacted"));
    }

    @Test
    public void nativeAdThatIsNotJsonFailsTheLoad() throws Exception {
        // An empty body is not JSON, so caching this zone must fail.
        server.setAd("native", null, "");
        server.setAd("pointer", null, config("{'VSERV_AD_FETCH_URL':'$SERVER/ad?zoneid=native'}"));
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "native", VmaxAdView.UX_NATIVE);
        adView.setAdListener(new Listener());
        adView.cacheAd();
        waitFor(heard("failed: Failed to load AD"));
        VmaxAdView pointed = VmaxAdView.getMutableInstance(activity, "pointer", VmaxAdView.UX_NATIVE);
        pointed.setAdListener(new Listener());
        pointed.cacheAd();
        // The pointer leads to the same empty native zone and so fails as well; the count is 2
        // because the first failure is still in events.
        waitFor(heard("failed: Failed to load AD", 2));
    }

    @Test
    public void nativeVideoAdCarriesItsPreparedMediaView() throws Exception {
        // The VAST document is embedded as a quoted JSON string, and skipOffset -1 is passed to
        // the server's VAST builder.
        server.setAd("native", null, "{\"title\":\"Video\",\"vast\":" + org.json.JSONObject.quote(server.vast("v.mp4", -1)) + "}");
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "native", VmaxAdView.UX_NATIVE);
        adView.setAdListener(new Listener());
        adView.cacheAd();
        waitFor(heard("cached"));
        assertTrue(adView.getNativeAd().getNativeJson().get("mediaView") instanceof VmaxNativeMediaView);
    }

    @Test
    public void htmlInterstitialShowsOnLoadAndItsCloseButtonDismissesIt() throws Exception {
        server.setAd("inter", config("{'ux':1}"), "<html><body>Ad</body></html>");
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "inter", VmaxAdView.UX_INTERSTITIAL);
        adView.setAdListener(new Listener());
        adView.loadAd();
        waitFor(heard("present"));
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial is shown in a PopupWindow, found here through the application's shadow.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        assertTrue(content.getChildAt(0) instanceof WebView);
        // The test expects child 0 to be the ad's WebView and child 1 its close button; clicking
        // it must close the popup and report dismiss.
        content.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertTrue(events.contains("dismiss"));
    }

    @Test
    public void failingPartnerPassesToTheNextWhoseCompletedVideoIsRewarded() throws Exception {
        // Two mediation entries are listed, and the test expects the first to fail so the chain
        // moves on to the UnityAdsInterstitial entry.
        server.setAd("spot", config("{'ux':1,'reward':{'amount':20},'impUrls':['$SERVER/imp'],'mediation':["
                + "{'adkey':'InmobiInterstitial','params':{'accountid':'acc','placementid':'12a'}},"
                + "{'adkey':'UnityAdsInterstitial','params':{'gameid':'game'}}]}"), "");
        VmaxAdView adView = rewardedAdView("spot");
        adView.cacheAd();
        waitFor(heard("cached"));
        adView.showAd();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(heard("video true"));
        waitFor(requested("/imp", 1));
        // Exactly one balance update of 20 is expected, so the reward is credited once.
        assertEquals(1, Collections.frequency(events, "balance 20"));
        assertTrue(events.contains("rewarded 20"));
    }

    @Test
    public void unityVideoEndingInErrorIsNotRewarded() throws Exception {
        server.setAd("spot", config("{'ux':1,'reward':{'amount':20},'mediation':["
                + "{'adkey':'UnityAdsInterstitial','params':{'gameid':'game'}}]}"), "");
        VmaxAdView adView = rewardedAdView("spot");
        adView.cacheAd();
        waitFor(heard("cached"));
        // Reads the private static listener field of UnityAds, which holds the adapter the SDK
        // registered while caching.
        Field field = UnityAds.class.getDeclaredField("listener");
        field.setAccessible(true);
        // A proxy forwards every call to that adapter unchanged, except that it replaces the
        // finish state of onUnityAdsFinish with ERROR.
        IUnityAdsListener adapter = (IUnityAdsListener) field.get(null);
        // Unity reports the played video as ended in error.
        UnityAds.setListener((IUnityAdsListener) Proxy.newProxyInstance(adapter.getClass().getClassLoader(),
                new Class<?>[]{IUnityAdsListener.class}, (proxy, method, args) -> method.invoke(adapter,
                        method.getName().equals("onUnityAdsFinish") ? new Object[]{args[0], UnityAds.FinishState.ERROR} : args)));
        adView.showAd();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(heard("video false"));
        // Neither a completed video nor a reward may be reported; events goes into the failure
        // message.
        assertFalse(events.toString(), events.contains("video true") || events.contains("rewarded 20"));
    }

    @Test
    public void lastPartnerFailingFetchesThePassbackAd() throws Exception {
        // With only one mediation entry, its failure leaves the passback as the last source: its
        // URL plus the zoneid pb parameter.
        server.setAd("spot", config("{'ux':1,'passback':{'url':'$SERVER/ad','params':{'zoneid':'pb'}},'mediation':["
                + "{'adkey':'InmobiInterstitial','params':{'accountid':'acc','placementid':'12a'}}]}"), "");
        server.setAd("pb", config("{'ux':1}"), "<html><body>Passback</body></html>");
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "spot", VmaxAdView.UX_INTERSTITIAL);
        adView.setAdListener(new Listener());
        adView.cacheAd();
        waitFor(heard("cached"));
        // The passback ad must be requested exactly once, with zoneid pb.
        assertEquals(1, server.count("/ad?zoneid=pb"));
    }

    @Test
    public void partnerThatCreditsTheRewardItselfIsNotPaidTwice() throws Exception {
        // This partner is a rewarded-video type and the config also has a conversion URL, so the
        // reward could be credited twice.
        server.setAd("spot", config("{'ux':1,'reward':{'amount':20},'conversionUrl':'$SERVER/conversion','mediation':["
                + "{'adkey':'InmobiRewardedVideo','params':{'accountid':'acc','placementid':'123'}}]}"), "");
        VmaxAdView adView = rewardedAdView("spot");
        adView.cacheAd();
        waitFor(heard("cached"));
        adView.showAd();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(heard("video true"));
        waitFor(requested("/conversion", 1));
        assertEquals(1, Collections.frequency(events, "balance 20"));
        assertEquals(1, Collections.frequency(events, "rewarded 20"));
        // The balance update, the reward callback and the conversion request must each occur
        // exactly once.
        assertEquals(1, server.count("/conversion"));
    }
}
