/*
 * Provides VideoAdListener as the proxy interface type, and on class initialisation looks up the
 * reflective Method for each of the listener's three methods, wrapping each in a Maybe. All three
 * lookups share one try block, so if any method is missing, the exception is reported and all
 * three fields stay absent.
 */
package com.ads.tracking;

import android.media.MediaPlayer;
import android.view.View;

import com.ads.tracking.base.exception.ExceptionReporter;
import com.ads.tracking.base.functional.Maybe;

import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings({"unused", "TypeMayBeWeakened", "WeakerAccess"})
class VideoAdListenerMethods implements ProxyTypeProvider<VideoAdListener> {

    private static final Maybe<Method> setDebugMethod;
    private static final Maybe<Method> trackVideoAdMethod;
    private static final Maybe<Method> dispatchEventMethod;

    @Override
    public Class<VideoAdListener> getTargetClass() {
        return VideoAdListener.class;
    }

    // find the methods of the interface to match with the method calls
    static {
        // Locals start absent and are copied to the final fields only after the try, so each
        // static final field is assigned exactly once whatever the outcome.
        Maybe<Method> setDebugRef = Maybe.absent();
        Maybe<Method> trackVideoAdRef = Maybe.absent();
        Maybe<Method> dispatchEventRef = Maybe.absent();

        // find the methods of the interface to match with the method calls
        try {
            Method setDebug = VideoAdListener.class.getMethod("setDebug", boolean.class);
            // Parameter types must match the interface signature exactly; the raw Map class stands
            // in for the generic Map parameter because of erasure.
            Method trackVideoAd = VideoAdListener.class.getMethod("trackVideoAd", Map.class, MediaPlayer.class, View.class);
            Method dispatchEvent = VideoAdListener.class.getMethod("dispatchEvent", Map.class);

            setDebugRef = Maybe.of(setDebug);
            trackVideoAdRef = Maybe.of(trackVideoAd);
            dispatchEventRef = Maybe.of(dispatchEvent);

        } catch (NoSuchMethodException e) {
            ExceptionReporter.report(e);
        }

        setDebugMethod = setDebugRef;
        trackVideoAdMethod = trackVideoAdRef;
        dispatchEventMethod = dispatchEventRef;
    }
}
