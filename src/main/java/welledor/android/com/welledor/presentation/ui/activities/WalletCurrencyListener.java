/*
 * Wallet listener for the external point provider list that only logs virtual currency updates and
 * update failures under the vmax tag. Neither callback changes the activity or any stored balance.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.util.Log;

import com.dorvero.android.ads.wallet.WalletListener;

class WalletCurrencyListener implements WalletListener {
    final ExternalPointProviderList activity;

    WalletCurrencyListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void onUpdateVirtualCurrency(long l) {
        Log.i("vmax", "developer onUpdateVirtualCurrency act2:: " + l);
    }

    @Override
    public void onUpdateFailedVirtualCurrency(String s) {
        Log.i("vmax", "developer onUpdateFailedVirtualCurrency :: " + s);
    }
}
