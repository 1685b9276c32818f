/*
 * Turns sync-result broadcasts into feedback on the invite screen. The integer "sync_response"
 * extra picks the branch: 2 is ignored, 3 shows a toast, and 1 asks the held AppInvite to load its
 * referral, but only on the referral-finish action.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import welledor.android.com.welledor.util.ErrorMessages;

class AppInviteSyncReceiver extends BroadcastReceiver {
    final AppInvite invite;

    AppInviteSyncReceiver(AppInvite i) {
        invite = i;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra defaults to 3, so a broadcast with no code takes the toast branch.
        final int feedResponse = intent.getIntExtra("sync_response", 3);
        final String result = intent.getStringExtra("sync_msg");

        if (feedResponse != 2) {
            if (feedResponse == 3) {
                String text = result;
                // A null or empty "sync_msg" falls back to the shared sync error text.
                if (null == result || result.equalsIgnoreCase("")) {
                    text = ErrorMessages.SYNC_ERROR_MESSAGE;
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            } else if (feedResponse == 1 && action.equalsIgnoreCase("sync_finish_referral_uri")) {
                invite.loadReferral();
            }
        }
    }
}
