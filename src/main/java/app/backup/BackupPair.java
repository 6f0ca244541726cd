/*
 * Listens for the result of a purchase acknowledgement, sets the billing manager's purchasePending
 * flag and passes the billing result on to an optional callback.
 */
package app.backup;

import app.pricelist.common.Callback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class BackupPair implements AcknowledgePurchaseResponseListener {
    public final BillingManager billingManager;
    public final Callback callback;

    public BackupPair(BillingManager billingManager, Callback callback) {
        this.billingManager = billingManager;
        this.callback = callback;
    }

    /**
     * The acknowledged purchase makes the user premium, whatever the acknowledgement's result.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The flag is set on every response code and before the callback runs, so a callback that
        // reads it sees true.
        billingManager.purchasePending = true;
        if (callback != null) {
            callback.onResult(billingResult);
        }
    }
}
