package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

/**
 * A tap on the toolbar title opens the invite-friends screen.
 */
class HomeAppInviteClickListener implements View.OnClickListener {
    final Home home;

    HomeAppInviteClickListener(Home h) {
        home = h;
    }

    @Override
    public void onClick(View v) {
        home.startActivity(AppInvite.createIntent(home));
    }
}
