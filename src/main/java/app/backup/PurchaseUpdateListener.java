/*
 * Tracks the billing client's connection state on the manager: a successful setup marks it
 * connected, notifies the manager's callback and then looks up existing subscription purchases,
 * while a failed setup or a later disconnect marks it not connected.
 */
package app.backup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;

import java.util.List;

public class PurchaseUpdateListener implements BillingClientStateListener {
    public final BillingManager manager;

    public PurchaseUpdateListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is the billing library's OK response code; any other code counts as a failed setup.
        if (billingResult.getResponseCode() == 0) {
            this.manager.connected = true;
            if (this.manager.callback != null) {
                this.manager.callback.onResult(null);
            }
            // Query the existing subscription purchases
            List<Purchase> purchasesList = manager.billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
            if (purchasesList != null && purchasesList.size() > 0) {
                // Only the first subscription purchase returned is passed on, with no listener or
                // callback.
                manager.handlePurchase(purchasesList.get(0), null, null);
            }

        } else {
            this.manager.connected = false;
            FirebaseAnalytics analytics = App.analytics;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.manager.connected = false;
    }
}
