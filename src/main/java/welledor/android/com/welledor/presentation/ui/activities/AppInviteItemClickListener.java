package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shares the invite through the option tapped, in the order of the invite_option array: the
 * system chooser, WhatsApp, Facebook, email, SMS.
 */
class AppInviteItemClickListener implements AdapterView.OnItemClickListener {

    final AppInvite appInvite;

    AppInviteItemClickListener(AppInvite appInvite) {
        this.appInvite = appInvite;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                appInvite.shareGeneric();
                break;
            case 1:
                appInvite.shareOnWhatsApp();
                break;
            case 2:
                appInvite.shareOnFacebook();
                break;
            case 3:
                appInvite.shareByEmail();
                break;
            case 4:
                appInvite.shareBySms();
                break;
        }
    }
}
