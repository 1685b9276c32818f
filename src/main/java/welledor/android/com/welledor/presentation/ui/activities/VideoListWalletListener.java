/*
 * Wallet callbacks for VideoList that only log, either the updated virtual-currency balance or the
 * failure message. Neither one changes VideoList's state.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.util.Log;

import com.dorvero.android.ads.wallet.WalletListener;

class VideoListWalletListener implements WalletListener{
  final  VideoList list;

    VideoListWalletListener(VideoList videoList){
        list = videoList;
    }

    @Override
    public void onUpdateVirtualCurrency(long balance) {

        Log.i("vmax","developer onUpdateVirtualCurrency act2:: "+balance);

    }

    @Override
    public void onUpdateFailedVirtualCurrency(String message) {
        Log.i("vmax", "developer onUpdateFailedVirtualCurrency :: " + message);

    }
}
