package app.backup;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;

import e.a.a.a.i_2;
import e.a.a.a.p_2;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * When billing setup finishes, marks the manager's connection state, and on success runs its
 * callback and checks existing subscription purchases.
 */
public class PurchaseUpdateListener implements BillingClientStateListener {
    public final BillingManager manager;

    public PurchaseUpdateListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(BillingResult billingResult) {
        // Response code 0 is setup success. Any other code marks the manager as disconnected, and
        // no purchase query is made.
        if (billingResult.a == 0) {
            this.manager.connected = true;
            // The manager's callback fires before the purchase query below has run.
            if (this.manager.callback != null) {
                this.manager.callback.onResult(null);
            }
            BillingResult billingResult2;
            Purchase.PurchasesResult purchases;

            // Query the existing subscription purchases
            BillingClientImpl client = (BillingClientImpl) this.manager.billingClient;
            if (!client.a()) {
                billingResult2 = p_2.l;
                purchases = new Purchase.PurchasesResult(billingResult2, null);
            } else if (TextUtils.isEmpty("subs")) {
                e.d.a.b.h.k.a.b("BillingClient", "Please provide a valid SKU type.");
                billingResult2 = p_2.f;
                purchases = new Purchase.PurchasesResult(billingResult2, null);
            } else {
                // Blocks this callback's thread for up to 5000 ms while waiting for the query.
                Future future = client.e(new i_2(client, "subs"), 5000L, null);
                try {
                    purchases = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    billingResult2 = p_2.m;
                    purchases = new Purchase.PurchasesResult(billingResult2, null);
                } catch (Exception ex) {
                    billingResult2 = p_2.j;
                    purchases = new Purchase.PurchasesResult(billingResult2, null);
                }
            }

            List<Purchase> purchasesList = purchases.a;
            if (purchasesList != null && purchasesList.size() > 0) {
                // Only the first returned purchase is handled, and any others are ignored.
                manager.handlePurchase(purchasesList.get(0), null, null);
            }

        } else {
            this.manager.connected = false;
            FirebaseAnalytics analytics = App.analytics;
        }
    }
}
