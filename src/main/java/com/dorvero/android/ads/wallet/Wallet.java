package com.dorvero.android.ads.wallet;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's virtual currencies, one element per name.
 */
public class Wallet {

    private static Wallet instance;

    private final Map<String, WalletElement> elements = new HashMap<String, WalletElement>();

    private Wallet() {
    }

    public static synchronized Wallet getInstance(Context context) {
        if (instance == null) {
            instance = new Wallet();
        }
        return instance;
    }

    /**
     * The element of that currency, made on first use.
     */
    public synchronized WalletElement addWalletElement(String keyName) {
        WalletElement element = elements.get(keyName);
        if (element == null) {
            element = new WalletElement(keyName);
            elements.put(keyName, element);
        }
        return element;
    }
}
