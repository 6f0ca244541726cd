// Stand-in for Google Play Billing (billing 3.0.x public API): there is no Play Store here.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
