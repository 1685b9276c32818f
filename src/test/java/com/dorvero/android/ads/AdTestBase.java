/*
 * Provides the shared base for the ad SDK tests. Each test gets a fresh VmaxAdServer, whose
 * address goes into the vmax.server system property, plus a plain host Activity and a
 * ShadowMediaPlayer that sees every video as 10 seconds long. The Listener, Delegate and
 * WalletRecorder classes all append strings to a single ordered events list. waitFor polls
 * conditions built by heard or requested and idles the main looper between polls, and play
 * advances looper time one second at a time. showCachedVideo chains the full rewarded path: serve
 * media and VAST, cache, show, accept the pre-popup, capture the started intent, and build the
 * player activity.
 */
package com.dorvero.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dorvero.android.ads.api.AdContainer;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.vast.VastBillBoardFrameActivity;
import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.wallet.Wallet;
import com.dorvero.android.ads.wallet.WalletElement;
import com.dorvero.android.ads.wallet.WalletListener;

import org.junit.After;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import adserver.VmaxAdServer;

/** A local ad server, a host activity, and listeners that record what the SDK reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class AdTestBase {

    /**
     * A new server is created before each test and stopped after it, so recorded requests never
     * carry over between tests.
     */
    protected VmaxAdServer server;
    protected Activity activity;
    /** What the ad listener, reward delegate and wallet heard, in order. */
    protected final List<String> events = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        server = new VmaxAdServer();
        // The server's address is published as a property before any ad view is created.
        System.setProperty("vmax.server", server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MediaInfo(10000, 0) gives every data source a duration of 10000 ms and no preparation
        // delay, so play can step through a whole video.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(10000, 0);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected String config(String json) {
        // Lets tests write JSON with single quotes and a $SERVER placeholder: for example {'ux':1}
        // becomes {"ux":1}. This also means a JSON value can never contain an apostrophe.
        return json.replace('\'', '"').replace("$SERVER", server.url());
    }

    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // There is a 10 second deadline; the error lists the events heard and the requests the
        // server received, which helps diagnose a stalled flow.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; events: " + events + "; requests: " + server.requests);
            // Idling runs callbacks queued on the main looper, and the short sleep lets background
            // network threads move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    protected Callable<Boolean> heard(String event) {
        return heard(event, 1);
    }

    protected Callable<Boolean> heard(final String event, final int times) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses at least rather than equal, and events is never cleared, so heard(e, 2)
                // counts every occurrence since the test began.
                return Collections.frequency(events, event) >= times;
            }
        };
    }

    protected Callable<Boolean> requested(final String path, final int times) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also uses at least, so extra requests from refreshes or retries still satisfy
                // the condition.
                return server.count(path) >= times;
            }
        };
    }

    /**
     * Rewarded tests expect this amount of 20 to come back as both rewarded 20 and balance 20.
     */
    protected static final String REWARDED = "{'ux':1,'reward':{'amount':20},'conversionUrl':'$SERVER/conversion'}";

    /** Caches a rewarded VAST video, accepts the pre-popup and returns the started player. */
    protected ActivityController<VastBillBoardFrameActivity> showCachedVideo(int skipOffset) throws Exception {
        // The media bytes are never decoded; the duration comes from the media info provider set
        // up before each test.
        server.putMedia("v.mp4", new byte[4096]);
        // skipOffset is passed through to the VAST document the server builds.
        server.setAd("spot", config(REWARDED), server.vast("v.mp4", skipOffset));
        rewardedAdView("spot").cacheAd();
        waitFor(heard("cached"));
        // The ad is looked up again by spot id through AdContainer, so the ad shown is the one
        // caching registered.
        AdContainer.getInstance().getAdView("spot").showAd();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The previous line accepts the pre-popup; idling then processes the activity launch it
        // triggers.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent, so the player activity is built from that
        // intent and set up by the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VastBillBoardFrameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VastBillBoardFrameActivity.class, intent).setup();
    }

    protected void play(int seconds) throws InterruptedException {
        // Each second is four 250 ms steps of looper time; play(31), for example, runs 124 steps,
        // and the sleeps let background work keep up.
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(5);
        }
    }

    /** An ad view set up as the app's screens do: rewarded video, wallet element, delegate. */
    protected VmaxAdView rewardedAdView(String adSpotId) {
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, adSpotId, VmaxAdView.UX_INTERSTITIAL);
        // Every ad view built here uses the same wallet element, Pitcoins, and its listener
        // records balance updates into events.
        WalletElement element = Wallet.getInstance(activity).addWalletElement("Pitcoins");
        element.setWalletListener(new WalletRecorder());
        RewardVideo rewardVideo = new RewardVideo(activity, element);
        rewardVideo.setDelegate(new Delegate());
        HashMap<String, String> customData = new HashMap<String, String>();
        // Every rewarded video carries the custom data user_id u1.
        customData.put("user_id", "u1");
        rewardVideo.setCustomData(customData);
        adView.initRewardedVideo(rewardVideo);
        adView.setAdListener(new Listener());
        return adView;
    }

    protected class Listener extends VmaxAdListener {
        public void adViewDidCacheAd(VmaxAdView adView) { events.add("cached"); }
        public void adViewDidLoadAd(VmaxAdView adView) { events.add("loaded"); }
        /**
         * Both failure callbacks return null, so nothing is handed back to the SDK for a retry.
         */
        public VmaxAdView didFailedToLoadAd(String message) { events.add("failed: " + message); return null; }
        public VmaxAdView didFailedToCacheAd(String message) { events.add("cacheFailed: " + message); return null; }
        public void didInteractWithAd(VmaxAdView adView) { events.add("interacted"); }
        public void willPresentAd(VmaxAdView adView) { events.add("present"); }
        public void willDismissAd(VmaxAdView adView) { events.add("dismiss"); }
        public void onVideoView(boolean completed, int position, int duration) { events.add("video " + completed); }
        public void onAdExpand() { events.add("expand"); }
        public void onAdCollapsed() { events.add("collapse"); }
    }

    protected class Delegate extends RewardVideoDelegate {
        public Delegate() { super(activity); }
        public void onRewardVideoCompleted(long reward) { events.add("rewarded " + reward); }
        public void onRewardVideoInterrupted(String message) { events.add("interrupted"); }
        public void onRewardVideoPlaybackError(String message) { events.add("playbackError"); }
        /**
         * Records the no-fill popup, then defers to the base handler with a null message and
         * title.
         */
        public boolean handleNoFillPopup(String message, String title) { events.add("noFillPopup"); return super.handleNoFillPopup(null, null); }
    }

    protected class WalletRecorder implements WalletListener {
        public void onUpdateVirtualCurrency(long balance) { events.add("balance " + balance); }
        /**
         * The failure message is dropped, so tests can only see that a wallet update failed.
         */
        public void onUpdateFailedVirtualCurrency(String message) { events.add("walletFailed"); }
    }
}
