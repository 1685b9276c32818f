package com.dorvero.android.ads.reward;

import android.content.Context;

import com.dorvero.android.ads.wallet.WalletElement;

/**
 * An offer wall crediting a wallet element; VmaxAdView.initOfferWall attaches it.
 */
public class Offerwall {

    private final WalletElement walletElement;

    public Offerwall(Context context, WalletElement walletElement) {
        this.walletElement = walletElement;
    }
}
