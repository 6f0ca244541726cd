// Stand-in for Google Play Billing (billing 3.0.x public API): there is no Play Store here.
// The store behind the stand-in client: it starts empty, and only a test's own call fills it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class PlayStore {
    static final List<SkuDetails> skus = new ArrayList<>();
    static final List<Purchase> purchases = new ArrayList<>();

    public static void addSkuDetails(SkuDetails details) {
        skus.add(details);
    }

    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public static void clear() {
        skus.clear();
        purchases.clear();
    }
}
