package app.backup;

import app.pricelist.common.Callback;

/**
 * Pairs a billing manager with the callback to run for it.
 */
public final class BackupPair {
    public final BillingManager billingManager;
    public final Callback callback;

    public BackupPair(BillingManager billingManager, Callback callback) {
        this.billingManager = billingManager;
        this.callback = callback;
    }
}
