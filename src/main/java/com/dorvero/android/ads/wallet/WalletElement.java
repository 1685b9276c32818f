package com.dorvero.android.ads.wallet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One virtual currency of the wallet.
 */
public class WalletElement {

    private final Wallet wallet;
    private final String name;
    private int currencyIcon;
    private WalletListener listener;

    WalletElement(Wallet wallet, String name) {
        this.wallet = wallet;
        this.name = name;
    }

    public void setCurrencyIcon(int resId) {
        currencyIcon = resId;
    }

    public void setWalletListener(WalletListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the amount to the stored balance and reports the new balance, or the failure to store it.
     */
    public void awardVirtualCurrency(long amount) {
        SharedPreferences prefs = wallet.context.getSharedPreferences("vmax_wallet", Context.MODE_PRIVATE);
        long balance = prefs.getLong(name, 0) + amount;
        boolean stored = prefs.edit().putLong(name, balance).commit();
        if (listener == null) {
            return;
        }
        if (stored) {
            listener.onUpdateVirtualCurrency(balance);
        } else {
            listener.onUpdateFailedVirtualCurrency("Could not store the balance of " + name);
        }
    }
}
