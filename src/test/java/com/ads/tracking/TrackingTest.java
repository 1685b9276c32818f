/*
 * Robolectric tests of an ad tracking layer whose calls wait on an on/off switch.
 * DeferredInvocationHandler builds a proxy that holds calls back while its StateSource is off and
 * replays them into the target once it turns on. VideoAdTracker collects playback events as
 * pending JSON, and JsUrlInterceptor answers bridge URLs through a HandlerRegistry. Switch is a
 * StateSource the tests control, player() builds a shadowed MediaPlayer at a chosen position, and
 * one test runs the full path through JsBridgeFactory against a LocalAdServer that serves the
 * switch endpoint.
 */
package com.ads.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ads.tracking.base.functional.Maybe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.LocalAdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackingTest {
    /** A switch the test turns. */
    static class Switch implements StateSource {
        /**
         * Starts OFF, so calls made before on() are held back.
         */
        SwitchState state = SwitchState.OFF;
        final List<StateListener> listeners = new ArrayList<StateListener>();

        @Override public SwitchState getState() { return state; }
        @Override public void addListener(StateListener listener) { listeners.add(listener); }

        void on() {
            state = SwitchState.ON;
            // Listeners run synchronously inside on(), so the replay has finished by the time on()
            // returns; the asserts that follow on() rely on this.
            for (StateListener listener : listeners) listener.onEnabled();
        }
    }

    private static Map<String, Object> event(String type) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("type", type);
        return event;
    }

    private static MediaPlayer player(int duration, int position) throws Exception {
        // Registers duration info for the "ad" source so that prepare() succeeds under
        // ShadowMediaPlayer. The position is then set directly, without playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("ad"), new ShadowMediaPlayer.MediaInfo(duration, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("ad");
        player.prepare();
        player.start();
        shadowOf(player).setCurrentPosition(position);
        return player;
    }

    @Test
    public void bridgeQueuesCallsUntilTheSwitchIsOnThenTracksTheVideo() throws Exception {
        LocalAdServer server = new LocalAdServer();
        server.start(0);
        // Points the switch lookup at this server, which is asked for the state at
        // /tracking/<bridge id>.
        System.setProperty(StateUpdateTask.SWITCH_URL_PROPERTY, server.getUrl() + "/tracking");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdListener bridge = JsBridgeFactory.create(activity).getBridge("POKK");
        // The call is accepted even though the switch has not turned on yet.
        assertTrue(bridge.trackVideoAd(Collections.singletonMap("adId", "offer-1"), player(30000, 0), new View(activity)));
        long end = System.currentTimeMillis() + 20000;
        // Waits up to 20 seconds for StateMonitor to report ON, idling the main looper so the
        // result of the state fetch gets delivered.
        while (StateMonitor.state != SwitchState.ON && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.stop();
        // The bridge id POKK is requested exactly once.
        assertEquals(1, server.requests("/tracking/POKK").size());
        Field target = DeferredInvocationHandler.class.getDeclaredField("target");
        target.setAccessible(true);
        // Reads the handler's private target field to get the tracker behind the proxy.
        VideoAdTracker tracker = (VideoAdTracker) target.get(java.lang.reflect.Proxy.getInvocationHandler(bridge));
        // The tracker's WebView has loaded the script that defines receive, which shows the
        // held-back trackVideoAd call has run.
        assertTrue(shadowOf(tracker.webView).getLastLoadDataWithBaseURL().data.contains("function receive"));
        bridge.dispatchEvent(event("AdVideoComplete"));
        assertTrue(tracker.isFinished());
        assertTrue(tracker.takePendingEvents().contains("\"type\":\"AdVideoComplete\""));
        // The bridge holds the activity weakly; it must outlive the queued calls.
        java.lang.ref.Reference.reachabilityFence(activity);
    }

    @Test
    public void offSwitchKeepsTheFirstFiveAndLastTenCalls() {
        Switch source = new Switch();
        final List<Object> replayed = new ArrayList<Object>();
        VideoAdListener proxy = DeferredInvocationHandler.create(source, new TargetProvider<VideoAdListener>() {
            @Override
            public Maybe<VideoAdListener> getTarget() {
                return Maybe.<VideoAdListener>of(new NoOpVideoAdListener() {
                    @Override
                    public void dispatchEvent(Map<String, Object> event) {
                        // Records only each event's type, so the replay order can be read back as
                        // a list.
                        replayed.add(event.get("type"));
                    }
                });
            }
        }, new VideoAdListenerMethods());
        List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
        // Twenty calls are made while the switch is off. Keeping the first five and the last ten
        // drops e6 to e10, which leaves 15 calls.
        for (int i = 1; i <= 20; i++) {
            events.add(event("e" + i));
            proxy.dispatchEvent(events.get(i - 1));
        }
        source.on();
        assertEquals("[e1, e2, e3, e4, e5, e11, e12, e13, e14, e15, e16, e17, e18, e19, e20]", replayed.toString());
        proxy.dispatchEvent(event("e21"));
        // Once the switch is on, calls go straight through, so e21 lands right after the 15
        // replayed calls, at index 15.
        assertEquals("e21", replayed.get(15));
    }

    @Test
    public void completionFarShortOfTheEndIsReportedAsStopped() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost host = new ActivityWatcher(activity, null);
        // The Switch here stays off the whole test; the tracker's methods are called directly.
        VideoAdTracker tracker = new VideoAdTracker("POKK", host, new Switch());
        // The position is 29700 ms of 30000 ms, which is 300 ms short of the end.
        tracker.playerRef = new java.lang.ref.WeakReference<MediaPlayer>(player(30000, 29700));
        // Reporting progress queues AdVideoStart, and the later completion at this position is
        // then reported as AdStopped.
        assertTrue(tracker.reportProgress());
        tracker.dispatchEvent(event("AdVideoComplete"));
        String events = tracker.takePendingEvents();
        assertTrue(events, events.contains("\"type\":\"AdVideoStart\"") && events.contains("\"type\":\"AdStopped\""));
    }

    @Test
    public void bridgeUrlsAreAnsweredOnlyWhileTheSwitchIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(activity);
        Switch source = new Switch();
        JsUrlInterceptor interceptor = new JsUrlInterceptor("pokkt", new HandlerRegistry() {
            @Override
            public JsCallResult lookup(String action) {
                // Answers any action with the function "answer" and the action quoted as its
                // argument.
                return new JsCallResult("'" + action + "'", "answer");
            }
        }, source);
        // The pokkt: URL is consumed (true) even while the switch is off, but nothing is loaded
        // back into the WebView.
        assertTrue(interceptor.shouldOverrideUrlLoading(web, "pokkt:ping"));
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        source.on();
        assertTrue(interceptor.shouldOverrideUrlLoading(web, "pokkt:ping"));
        // With the switch on, the answer comes back as a javascript: URL that calls
        // answer('ping').
        assertEquals("javascript:answer('ping')", shadowOf(web).getLastLoadedUrl());
    }
}
