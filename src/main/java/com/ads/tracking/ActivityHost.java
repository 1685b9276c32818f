/*
 * Gives access to a host's Activity, along with a readiness check and a refresh request.
 */
package com.ads.tracking;

import android.app.Activity;

interface ActivityHost {
    boolean isReady();
    void refresh();

    Activity getActivity();
}
