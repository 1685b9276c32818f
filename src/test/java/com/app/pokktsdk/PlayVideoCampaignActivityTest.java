/*
 * Robolectric tests of the video ad and interstitial activities, using the server, adConfig and
 * calls log from PokktTestSupport. campaign() copies the server's campaign JSON, points its video
 * and survey URLs at the server and sets the gratification message. play() stores the config,
 * starts PlayVideoCampaignActivity with isCaching false, and fires the prepared callback with a
 * 30-second shadowed player. Each test then triggers completion, a skip, a back press or a page
 * callback. It checks the ordered listener calls, whether the activity is finishing, and the
 * requests the server received.
 */
package com.app.pokktsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import com.app.pokktsdk.enums.VideoPlayerState;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.util.FileUtils;
import com.app.pokktsdk.util.PokktStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = PokktTestSupport.TestApp.class)
public class PlayVideoCampaignActivityTest extends PokktTestSupport {

    private AdCampaign campaign(String gratificationMessage) throws Exception {
        Network pokkt = new Network(new JSONObject().put("name", "POKKT").put("networkId", "1"));
        // Parsing the server's JSON text makes a copy, so edits made to server.campaign before
        // this call are included, and the shared object is left unchanged.
        JSONObject json = new JSONObject(server.campaign.toString())
                .put("campaignFormUrl", server.getUrl() + "/media/video.mp4").put("surveyUrl", server.getUrl() + "/survey")
                .put("gratificationMessage", gratificationMessage).put("moatPartnerId", "");
        return new AdCampaign(json, pokkt);
    }

    private PlayVideoCampaignActivity play(AdCampaign campaign) throws Exception {
        PokktState.setPokktConfig(pokktConfig);
        Intent intent = new Intent(context, PlayVideoCampaignActivity.class)
                .putExtra("videoCampaign", campaign).putExtra("adConfig", adConfig).putExtra("isCaching", false);
        PlayVideoCampaignActivity activity = Robolectric.buildActivity(PlayVideoCampaignActivity.class, intent).setup().get();
        // Fires the prepared callback that the VideoView would fire, passing a player with a 30000
        // ms duration.
        shadowVideo(activity).getOnPreparedListener().onPrepared(player());
        return activity;
    }

    private static MediaPlayer player() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("video");
        player.prepare();
        return player;
    }

    private static ShadowVideoView shadowVideo(PlayVideoCampaignActivity activity) {
        return shadowOf((VideoView) activity.videoView);
    }

    @Test
    public void completedVideoIsRewardedAndClosed() throws Exception {
        PlayVideoCampaignActivity activity = play(campaign(""));
        shadowVideo(activity).getOnCompletionListener().onCompletion(player());
        // The listener sees display, gratification, completion and close, in that order.
        assertEquals("[displayed, gratified 10.0, completed, closed false]", calls.toString());
        assertTrue(activity.isFinishing());
        // Acquiring the play lock succeeds after the finish.
        assertTrue(PokktState.acquirePokktPlayLock());
        // The status report is sent asynchronously, so the test waits for it before checking that
        // it names campaign-1.
        await(() -> server.requests("/index.php/api/getVideoStatus").size() == 1);
        assertEquals("campaign-1", server.requests("/index.php/api/getVideoStatus").get(0).get("campaign_id"));
    }

    @Test
    public void surveyFollowsTheVideoAndItsPageClosesIt() throws Exception {
        // This is set before campaign() copies the JSON, so the copy asks for a survey follow-up.
        server.campaign.put("followUpType", "SURVEY").put("bannerSrc", "");
        PokktStorage.getStore(context).setAccessKey("key-9");
        PlayVideoCampaignActivity activity = play(campaign(""));
        shadowVideo(activity).getOnCompletionListener().onCompletion(player());
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        // The focus change leaves the completed video stopped and still in the COMPLETE state.
        assertFalse(((VideoView) activity.videoView).isPlaying());
        assertEquals(VideoPlayerState.COMPLETE, activity.playerState);
        ShadowWebView survey = shadowOf(activity.webview);
        // The survey URL carries the stored access key, the campaign id and the offer id.
        assertTrue(survey.getLastLoadedUrl(), survey.getLastLoadedUrl().startsWith(server.getUrl() + "/survey?key=key-9&campaign_id=campaign-1&offer_id=offer-1"));
        ((PlayVideoCampaignActivity.CloseVideoInterface) survey.getJavascriptInterface("Android")).closeVideoActivity();
        // Closing from the page adds no further calls; the log matches that of a plain completion.
        assertEquals("[displayed, gratified 10.0, completed, closed false]", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedSkipEarnsNoReward() throws Exception {
        PlayVideoCampaignActivity activity = play(campaign(""));
        activity.findViewById(activity.getResources().getIdentifier("id_btn_skip", "id", activity.getPackageName())).performClick();
        // Accepts the skip through the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the click runs before the calls are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[displayed, skipped, closed false]", calls.toString());
        // The skip reaches the tracker endpoint asynchronously, carrying event=skip.
        await(() -> !server.requests("/index.php/api/tracker").isEmpty()
                && server.requests("/index.php/api/tracker").toString().contains("event=skip"));
    }

    @Test
    public void closingAfterTheGratificationTimeStillRewards() throws Exception {
        PlayVideoCampaignActivity activity = play(campaign("Watch 10 seconds for your coins"));
        // 12800 ms of play is enough for the back press to still gratify before closing, and the
        // close is logged as true.
        activity.currentVideoTime = 12800;
        activity.onBackPressed();
        assertEquals("[displayed, gratified 10.0, closed true]", calls.toString());
    }

    @Test
    public void showPlaysTheCachedFileOrStreams() throws Exception {
        AdCampaign campaign = campaign("");
        PokktState.setPokktConfig(pokktConfig);
        // Sets the state showAd reads, namely config, initialisation, campaign, network and
        // availability, so there is an ad ready for adConfig.
        PokktState.setPokktInitialized(true);
        PokktState.setAdCampaign(adConfig, campaign);
        PokktState.setCurrentNetwork(adConfig, campaign.getNetwork());
        PokktState.setAvailability(adConfig, true);
        PokktManager.showAd(context, adConfig);
        Intent streamed = shadowOf(((TestApp) context)).getNextStartedActivity();
        // No local video file exists yet, so the player is started in streaming mode (isCaching
        // false).
        assertFalse(streamed.getBooleanExtra("isCaching", true));

        // Releases the play lock that the first showAd took, before the second call.
        PokktState.releasePokktPlayLock();
        // Creates an empty file at the campaign's video path in the app-1 folder. With that file
        // present, showAd starts the player with isCaching true.
        assertTrue(new File(campaign.getVideoUrl(context, FileUtils.getVideoFolderName("app-1"))).createNewFile());
        PokktManager.showAd(context, adConfig);
        Intent cached = shadowOf(((TestApp) context)).getNextStartedActivity();
        assertEquals(PlayVideoCampaignActivity.class.getName(), cached.getComponent().getClassName());
        assertTrue(cached.getBooleanExtra("isCaching", false));
        // The player is started from the application context, with NEW_TASK together with
        // CLEAR_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, cached.getFlags());
    }

    @Test
    public void interstitialGratifiesRewardedAds() throws Exception {
        // A vc of 5 yields the "gratified 5.0" entry below.
        AdCampaign campaign = new AdCampaign(new JSONObject().put("vc", 5).put("interstitialCreative", "<p>Ad</p>"),
                new Network(new JSONObject().put("name", "POKKT")));
        Intent intent = new Intent(context, InterstitialActivity.class).putExtra("adCampaign", campaign).putExtra("adConfig", adConfig);
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
        InterstitialActivity.InterstitialInterface page = activity.new InterstitialInterface(activity);
        // Each callback is called twice, but the log shows one gratification and one close, so the
        // repeats add nothing.
        page.gratifyInterstitial();
        page.gratifyInterstitial();
        page.closeInterstitial();
        page.closeInterstitial();
        assertEquals("[displayed, gratified 5.0, closed false]", calls.toString());
        assertTrue(activity.isFinishing());
    }
}
