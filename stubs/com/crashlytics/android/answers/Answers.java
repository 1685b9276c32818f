// Stand-in for Fabric Answers (its analytics service can't be had here): logged events are written to
// logcat once the kit has been started through Fabric.with.
package com.crashlytics.android.answers;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers INSTANCE = new Answers();
    private boolean started;

    public static Answers getInstance() {
        return INSTANCE;
    }

    @Override
    protected void onStart(Context context) {
        started = true;
    }

    public void logCustom(CustomEvent event) {
        if (!started) {
            throw new IllegalStateException("Fabric.with(context, Answers) must be called first");
        }
        Log.i("Answers", event.name + " " + event.attributes);
    }
}
