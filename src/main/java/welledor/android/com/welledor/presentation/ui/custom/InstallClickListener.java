package welledor.android.com.welledor.presentation.ui.custom;

import android.view.View;

/**
 * The banner's Install button: closes the banner and opens its redirect URL.
 */
class InstallClickListener implements View.OnClickListener {
    final BannerDialog dialog;

    InstallClickListener(BannerDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.openUrl(dialog.banner.getRedirectUrl());
    }
}
