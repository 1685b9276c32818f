/*
 * Keeps one WalletElement per currency name in a process-wide singleton, and a repeated name
 * returns the existing element, so listeners and icons set on it persist.
 */
package com.dorvero.android.ads.wallet;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's virtual currencies, each a WalletElement whose balance is kept in shared preferences.
 */
public class Wallet {

    private static Wallet instance;

    private final Map<String, WalletElement> elements = new HashMap<String, WalletElement>();
    Context context;

    public static synchronized Wallet getInstance(Context context) {
        if (instance == null) {
            instance = new Wallet();
        }
        // Refreshed on every call with the application context, which elements use to reach shared
        // preferences.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public WalletElement addWalletElement(String name) {
        WalletElement element = elements.get(name);
        if (element == null) {
            elements.put(name, element = new WalletElement(this, name));
        }
        return element;
    }
}
