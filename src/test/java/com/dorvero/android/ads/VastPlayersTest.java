/*
 * Checks the VAST players: the full-screen rewarded player, the interstitial's failure path, and
 * the inline player inside a banner. Inline tests share inlineVideo, which loads a banner spot,
 * waits for "loaded" and fires the shadow video's prepared callback by hand. Robolectric's video
 * view never prepares or completes on its own, so each test ends playback with the completion
 * listener itself. The player is reached through fixed child positions (the ad view's first child,
 * then the video container's first child), so a change in layout order breaks these casts.
 */
package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayer;
import com.dorvero.android.ads.vast.IncontentDialogFragment;
import com.dorvero.android.ads.vast.VastBillBoardFrameActivity;
import com.dorvero.android.ads.vast.VmaxVastInlineVideo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.Collections;

public class VastPlayersTest extends AdTestBase {

    @Test
    public void backBeforeTheSkipTimeAsksAndClosingForfeitsTheReward() throws Exception {
        // With a skip time of 5, the close button is still GONE after play(2), and back asks for
        // confirmation instead of closing.
        ActivityController<VastBillBoardFrameActivity> player = showCachedVideo(5);
        play(2);
        assertEquals(View.GONE, player.get().findViewById(R.id.iv_close_button).getVisibility());
        player.get().onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismissal and finish posted by the button click run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.get().isFinishing());
        waitFor(requested("/track?e=close", 1));
        // Closing early reports the video as not completed exactly once, reports "interrupted",
        // and grants no balance.
        assertEquals(1, Collections.frequency(events, "video false"));
        assertTrue(events.contains("interrupted"));
        assertFalse(events.contains("balance 20"));
        player.destroy();
    }

    @Test
    public void closeButtonSkipsOnceTheSkipTimeHasPassed() throws Exception {
        ActivityController<VastBillBoardFrameActivity> player = showCachedVideo(5);
        // After play(6) the skip time of 5 has passed, so the close button is visible and closes
        // the player without a dialog.
        play(6);
        View close = player.get().findViewById(R.id.iv_close_button);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(player.get().isFinishing());
        waitFor(requested("/track?e=skip", 1));
        assertTrue(events.contains("video false"));
        assertFalse(events.contains("balance 20"));
        player.destroy();
    }

    @Test
    public void interstitialWithAnUnreadableVastFailsAndTakesDownItsLoadingPopup() throws Exception {
        // A VAST root with no ad inside should fail with "Invalid VAST ad".
        server.setAd("inter", config("{'ux':1}"), "<VAST version=\"3.0\"></VAST>");
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "inter", VmaxAdView.UX_INTERSTITIAL);
        adView.setAdListener(new Listener());
        adView.loadAd();
        waitFor(heard("failed: Invalid VAST ad"));
        // The loading popup is dismissed through the main looper, so it must be idled before
        // checking that the latest popup window is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** A banner spot whose VAST ad plays inline, prepared with a 10 s video. */
    private VmaxVastInlineVideo inlineVideo(VmaxAdView adView) throws Exception {
        // A ux of 0 makes this a banner spot, so the VAST ad is placed inline as the ad view's
        // first child.
        server.setAd("banner", config("{'ux':0}"), server.vast("v.mp4", 3));
        activity.setContentView(adView);
        adView.setAdListener(new Listener());
        adView.loadAd();
        waitFor(heard("loaded"));
        VmaxVastInlineVideo inline = (VmaxVastInlineVideo) adView.getChildAt(0);
        ShadowVideoView video = shadowOf(player(inline));
        // The shadow video view has no real media, so the duration is set and onPrepared called
        // here to start playback.
        video.setDuration(10000);
        video.getOnPreparedListener().onPrepared(null);
        return inline;
    }

    private VMAXVideoPlayer player(VmaxVastInlineVideo inline) {
        // The player is found as the first child of the video container.
        return (VMAXVideoPlayer) ((ViewGroup) inline.findViewById(R.id.fl_video_container)).getChildAt(0);
    }

    @Test
    public void inlineVideoCountsDownToSkipPausesWhileHiddenAndCompletes() throws Exception {
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "banner", VmaxAdView.UX_BANNER);
        VmaxVastInlineVideo inline = inlineVideo(adView);
        ShadowVideoView video = shadowOf(player(inline));
        View skip = inline.findViewById(R.id.skipLayout);
        // The skip layout is hidden after one play step and visible after three more.
        play(1);
        assertEquals(View.GONE, skip.getVisibility());
        play(3);
        assertEquals(View.VISIBLE, skip.getVisibility());

        // Hiding the ad view pauses the player at the next play step; showing it again resumes it.
        // The player follows its host's visibility, not only its own.
        adView.setVisibility(View.GONE);
        play(1);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        adView.setVisibility(View.VISIBLE);
        play(1);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Completion is fired by hand: the listener gets "video true", the replay layout shows,
        // and a complete event is tracked.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(events.contains("video true"));
        assertEquals(View.VISIBLE, inline.findViewById(R.id.replayLayout).getVisibility());
        waitFor(requested("/track?e=complete", 1));
    }

    @Test
    public void clickOnTheInlineVideoOpensItsLinkAndIsTracked() throws Exception {
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "banner", VmaxAdView.UX_BANNER);
        VmaxVastInlineVideo inline = inlineVideo(adView);
        // Robolectric resolves no activity for a view intent unless one is registered, so a fake
        // browser is added for the landing page.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(server.url() + "/landing"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browse, browser);
        inline.findViewById(R.id.fl_video_container).performClick();
        // The click must start an activity carrying the landing URL and be tracked both as a click
        // event and through the clicks endpoint.
        assertEquals(browse.getData(), shadowOf(activity.getApplication()).getNextStartedActivity().getData());
        assertTrue(events.contains("interacted"));
        waitFor(requested("/track?e=click", 1));
        waitFor(requested("/u-clicks.php?", 1));
        shadowOf(player(inline)).getOnCompletionListener().onCompletion(null);
    }

    @Test
    public void expandedVideoPlaysFullScreenAndResumesInlineWhereItLeftOff() throws Exception {
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "banner", VmaxAdView.UX_BANNER);
        VmaxVastInlineVideo inline = inlineVideo(adView);
        ShadowVideoView video = shadowOf(player(inline));
        // Playback is at 2000 ms when full screen opens; the inline player pauses while the
        // "vmax_incontent" dialog fragment plays.
        player(inline).seekTo(2000);
        inline.findViewById(R.id.iv_vmax_fullscreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        IncontentDialogFragment expanded = (IncontentDialogFragment) activity.getFragmentManager().findFragmentByTag("vmax_incontent");
        assertTrue(expanded.getDialog().isShowing());
        play(2);
        expanded.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After two more play steps in full screen and back, the inline player must resume at 3500
        // ms or later, taking over the full-screen position. The message prints the actual
        // position.
        assertTrue(String.valueOf(player(inline).getCurrentPosition()), player(inline).getCurrentPosition() >= 3500);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(events.containsAll(Arrays.asList("loaded", "video true")));
    }

    @Test
    public void inlineVideoRestoredFromSavedStatePlaysOnFromItsPosition() throws Exception {
        VmaxAdView adView = VmaxAdView.getMutableInstance(activity, "banner", VmaxAdView.UX_BANNER);
        // The position is set to 4000 ms before the hierarchy state is saved, so the saved state
        // holds it.
        player(inlineVideo(adView)).seekTo(4000);
        SparseArray<Parcelable> state = new SparseArray<Parcelable>();
        adView.saveHierarchyState(state);

        // A second ad view for the same spot loads again, which is why "loaded" must now be heard
        // twice.
        VmaxAdView again = VmaxAdView.getMutableInstance(activity, "banner", VmaxAdView.UX_BANNER);
        again.setAdListener(new Listener());
        again.loadAd();
        waitFor(heard("loaded", 2));
        VmaxVastInlineVideo restored = (VmaxVastInlineVideo) again.getChildAt(0);
        // The state is restored before the prepared callback fires below, so preparing seeks to
        // 4000 ms and starts playback from there.
        again.restoreHierarchyState(state);
        ShadowVideoView video = shadowOf(player(restored));
        video.setDuration(10000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(4000, player(restored).getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        // Both the restored player and the original one are completed, so neither is left playing.
        shadowOf(player(inlineVideoOf(adView))).getOnCompletionListener().onCompletion(null);
    }

    private VmaxVastInlineVideo inlineVideoOf(VmaxAdView adView) {
        return (VmaxVastInlineVideo) adView.getChildAt(0);
    }
}
