package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reacts to the sync adapter's finish broadcasts; only a response of 1 reloads what the finished
 * sync wrote.
 */
class HomeSyncReceiver extends BroadcastReceiver {
    final Home home;

    HomeSyncReceiver(Home h) {
        home = h;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (intent.getIntExtra("sync_response", 3) != 1) {
            return;
        }
        if (action.equalsIgnoreCase("sync_finish_app_version")) {
            // the stored version reaches showRank, which asks for the update when it is newer
            home.loadRewards();
        } else if (action.equalsIgnoreCase("sync_finish_referral_uri")) {
            home.loadUserRewards();
        } else if (action.equalsIgnoreCase("sync_finish_external_point_provider")) {
            Home.providerListFragment.reloadProviders();
        } else if (action.equalsIgnoreCase("sync_finish_deals_of_day")) {
            Home.providerListFragment.refresh();
        }
    }
}
