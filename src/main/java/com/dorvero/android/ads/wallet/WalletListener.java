/*
 * Receives the new balance after an award, or a message when storing it failed.
 */
package com.dorvero.android.ads.wallet;

public interface WalletListener {

    void onUpdateVirtualCurrency(long balance);

    void onUpdateFailedVirtualCurrency(String message);
}
