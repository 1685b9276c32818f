package welledor.android.com.welledor.presentation.ui.activities;

import android.content.DialogInterface;

/**
 * The mandatory update's only button: opens the app's store page and closes Home.
 */
class HomeMandatoryUpdateListener implements DialogInterface.OnClickListener {
    final Home home;

    HomeMandatoryUpdateListener(Home h) {
        home = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        home.showTitle("market://details?id=" + home.getPackageName());
        home.finish();
    }
}
