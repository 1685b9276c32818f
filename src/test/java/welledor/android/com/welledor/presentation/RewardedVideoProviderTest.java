/*
 * Drives one offer from the provider list through the ad SDK's prompt and full-screen player to
 * the reward conversion. The app talks to a local StubServer, and the SDK talks to a VmaxAdServer
 * through the "vmax.server" system property. setUp signs a user in on cleared preferences and
 * makes every media source report a fixed length. The test stores a single "Videos" provider and
 * registers an ad with a reward amount of 8. It then waits for the conversion request to report
 * that amount. tearDown stops both servers and resets the base URL, so the next test does not
 * inherit them.
 */
package welledor.android.com.welledor.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorvero.android.ads.vast.VastBillBoardFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import adserver.VmaxAdServer;
import server.StubServer;
import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.ui.activities.ExternalPointProviderList;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.util.ApiEndpoints;

/** A rewarded-video offer provider plays the ad server's video and the reward is converted for the user. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoProviderTest {

    private StubServer server;
    private VmaxAdServer ads;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, which is read back into the base URL on the
        // next line.
        server = StubServer.start(0);
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        ads = new VmaxAdServer();
        System.setProperty("vmax.server", ads.url());
        // Every media source reports a 10000 ms duration with no preparation delay, which gives
        // the player a known end that the clock loop below can pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Preferences are cleared before signIn, so nothing stored by an earlier test reaches the
        // sign-in.
        SharedPrefStore.getInstance().clear();
        AppRunner.signIn("fb-watcher");
    }

    @After
    public void tearDown() {
        server.stop();
        ads.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    @Test
    public void rewardedVideoProviderPlaysTheAdAndConvertsThePoints() throws Exception {
        ExternalPointsProvider provider = new ExternalPointsProvider();
        provider.setId("9");
        provider.setSub_category("Videos");
        provider.setState(true);
        provider.setName("rewarded_video");
        provider.setTitle("Watch a video");
        provider.setBanner_image("");
        provider.setBanner_updated_at("2026-12-01");
        // Only this provider is stored, so row 0 of the list opened below is this offer.
        new PointsStorage().setProviders(Arrays.asList(provider));
        ads.putMedia("v.mp4", new byte[4096]);
        // The single quotes keep the JSON readable in Java and are swapped for double quotes
        // before it is served; the reward amount 8 is what the conversion request must later carry
        // as "points".
        ads.setAd("YOUR_VMAX_ADSPOT_ID", ("{'ux':1,'reward':{'amount':8},'conversionUrl':'" + ads.url() + "/conversion'}")
                .replace('\'', '"'), ads.vast("v.mp4", -1));

        ExternalPointProviderList offers = (ExternalPointProviderList) AppRunner.start(
                new Intent(WelledorApplication.getInstance(), ExternalPointProviderList.class).putExtra("arg_sub", "Videos"));
        RecyclerView rows = (RecyclerView) offers.findViewById(R.id.rvExternalPointList);
        // The tap waits until the row is bound and the SDK has fetched the media file, so the ad
        // is loaded before it is asked for.
        AppRunner.runUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null
                && ads.count("/media/v.mp4") > 0);
        // Half a second more of scheduler time lets the SDK finish preparing after the download.
        AppRunner.advance(500);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The SDK asks first, then plays the video full screen.
        AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.runUntil(() -> shadowOf(offers).peekNextStartedActivity() != null);
        // The SDK's player is only recorded as a started intent, so the test builds that activity
        // itself from the same intent.
        Intent play = shadowOf(offers).getNextStartedActivity();
        assertEquals(VastBillBoardFrameActivity.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(VastBillBoardFrameActivity.class, play).setup();
        // 44 steps of 250 ms come to 11000 ms, past the 10000 ms video; the short real sleeps let
        // work off the main looper run between steps.
        for (int i = 0; i < 44; i++) {
            AppRunner.advance(250);
            Thread.sleep(5);
        }
        AppRunner.runUntil(() -> ads.count("/conversion") > 0);
        // The request log is the failure message, so a mismatch shows what the SDK actually sent.
        assertTrue(ads.requests.toString(), ads.requests.toString().contains("\"points\":\"8\""));
    }
}
