/*
 * Reacts to sync result broadcasts for ExternalPointProviderList by reading the sync_response code
 * and the sync_msg text from the intent.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import welledor.android.com.welledor.util.ErrorMessages;

class SyncResponseReceiver  extends BroadcastReceiver {
    final ExternalPointProviderList activity;

    SyncResponseReceiver(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing code defaults to 3, so an intent without sync_response is treated as code 3
        // and shows an error toast.
        int response = intent.getIntExtra("sync_response", 3);

        String msg = intent.getStringExtra("sync_msg");
        if (response == 2) {
            // nothing to do for this response
        } else if (response == 3) {
            // An absent or empty message is replaced with INTERNAL_ERROR, so the toast always has
            // text.
            if (msg == null || msg.equalsIgnoreCase("")) {
                msg = ErrorMessages.INTERNAL_ERROR;
            }
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else if (response == 1
                && action.equalsIgnoreCase("sync_finish_external_point_provider")){
            // Reached only for code 1 with the sync_finish_external_point_provider action. Code 1
            // with any other action, and any code other than 1, 2 or 3, does nothing.
            activity.loadProviders();
        }
    }
}
