/*
 * Shows the REWARD_EARNED toast on the hosting ExternalPointProviderList when an Appnext video
 * finishes. No points are credited here; only the message is shown.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.widget.Toast;

import com.appnext.core.callbacks.OnVideoEnded;

import welledor.android.com.welledor.util.ErrorMessages;

class AppnextVideoEndedListener implements OnVideoEnded {

    final ExternalPointProviderList activity;

    AppnextVideoEndedListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void videoEnded() {
        Toast.makeText(activity, ErrorMessages.REWARD_EARNED, Toast.LENGTH_SHORT).show();
    }
}
