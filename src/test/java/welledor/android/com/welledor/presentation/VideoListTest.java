/*
 * Walks one video from the list to the player and back, with the app on a local StubServer and the
 * ad SDK on a VmaxAdServer. The test taps the first video and checks that VideoPlayer starts
 * directly. It then backs out of the player to get the intent carrying is_video_watched and
 * rebuilds VideoList from that intent so the credit is requested. Finally it counts the requests
 * queued when the list restarts and reopens the same intent to see a second credit refused. setUp
 * signs a user in on cleared preferences, and tearDown stops both servers and resets the base URL.
 */
package welledor.android.com.welledor.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.VmaxAdServer;
import server.StubServer;
import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.presentation.ui.activities.VideoList;
import welledor.android.com.welledor.presentation.ui.activities.VideoPlayer;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.util.ApiEndpoints;

/** The video list: the videos from the server, a tap past the ad to the player, and the points for watching. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private StubServer server;
    private VmaxAdServer ads;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        ads = new VmaxAdServer();
        System.setProperty("vmax.server", ads.url());
        SharedPrefStore.getInstance().clear();
        AppRunner.signIn("fb-videos");
    }

    @After
    public void tearDown() {
        server.stop();
        ads.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    @Test
    public void tapWithNoAdOpensThePlayerAndWatchingCreditsPoints() throws Exception {
        Activity list = AppRunner.start(VideoList.createIntent(WelledorApplication.getInstance(), false, "-1"));
        RecyclerView videos = (RecyclerView) list.findViewById(R.id.rvVideoList);
        // Waits for at least one laid-out child, since getChildAt(0) needs an actual row view.
        AppRunner.runUntil(() -> videos.getAdapter() != null && videos.getChildCount() > 0);
        videos.getChildAt(0).performClick();

        // The ad server has no ad for the spot, so the video opens straight away.
        AppRunner.runUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());

        Activity player = AppRunner.start(play);
        // Pressing back in the player starts another activity; its intent marks the video as
        // watched and drives the rest of the test.
        player.onBackPressed();
        Intent watched = shadowOf(player).getNextStartedActivity();
        assertTrue(watched.getBooleanExtra("is_video_watched", false));

        // The server credits a video once and answers with its page.
        ActivityController<VideoList> back = Robolectric.buildActivity(VideoList.class, watched).setup();
        // Success is read from the toast, whose text is the page URL the server answered with, so
        // it begins with the local server's base.
        AppRunner.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("http://127.0.0.1:"));

        // Coming back to the list reloads it without asking for the watched video again.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Records every URL queued from this point; a CopyOnWriteArrayList is used because
        // Volley's callback and the runUntil poll may touch the list on different threads.
        WelledorApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                asked.add(request.getUrl());
            }
        });
        // Cycling the lifecycle through restart makes the list reload.
        back.pause().stop().restart().resume();
        // The wait ends only after the first request and one more second, so a late second request
        // would still be counted.
        long settled = System.currentTimeMillis() + 1000;
        AppRunner.runUntil(() -> asked.size() > 0 && System.currentTimeMillis() > settled);
        // Exactly one queued request means the reload did not repeat the watched-video call.
        assertEquals(1, asked.size());
        AppRunner.start(watched);
        // Opening the watched intent a second time asks for the credit again, and the server's
        // refusal appears as this toast.
        AppRunner.runUntil(() -> ShadowToast.showedToast("You have already earned points for this video."));
    }
}
