// Stand-in for Fabric (Fabric can't be had here): with() starts the given kits once.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
    private static final List<Kit> started = new ArrayList<Kit>();

    public static synchronized void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            if (!started.contains(kit)) {
                kit.onStart(context.getApplicationContext());
                started.add(kit);
            }
        }
    }
}
