/*
 * Routes push broadcasts to the Home screen by action. NewReward refreshes the reward list,
 * UserPoints updates the shown points and the pitcoins history, and custom_notification shows a
 * banner built from the intent. Any other action does nothing.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomePushNotificationReceiver extends BroadcastReceiver{
    final Home home;

    HomePushNotificationReceiver(Home home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("NewReward")) {
            System.out.println("push notification message:NEW_REWARD");
            // The list is refreshed at once only while Home shows rewards. Otherwise the refresh
            // is put off by setting flags on Home and on the reward fragment.
            if (home.listType != null && home.listType == Home.ListType.REWARD) {
                Home.rewardListFragment.refreshList();
            } else {
                home.refreshRewards = true;
                Home.rewardListFragment.setRefreshReward(true);
            }
        } else if (intent.getAction().equals("UserPoints")) {
            System.out.println("push notification message:USER_POINTS");
            // Falls back to the current home.points when the intent has no userPoint extra, so the
            // shown value stays the same.
            home.showPoints(intent.getIntExtra("userPoint", home.points));
            Home.pitcoinsFragment.refreshHistory();
        } else if (intent.getAction().equals("custom_notification")) {
            home.showPushBanner(intent);
        }
    }
}
