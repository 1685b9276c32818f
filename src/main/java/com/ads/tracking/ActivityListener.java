/*
 * Declares one callback through which an implementer is handed an Activity to attach.
 */
package com.ads.tracking;

import android.app.Activity;

public interface ActivityListener {

    void attachActivity(Activity activity);
}
