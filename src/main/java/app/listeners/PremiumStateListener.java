/*
 * Callback that ignores its result and always asks the premium fragment to show the purchase
 * error, passing 0.
 */
package app.listeners;

import app.pricelist.common.Callback;

import com.soltevan.pricelist.fragments.PremiumFragment;

public final class PremiumStateListener implements Callback {
    
    public final PremiumFragment fragment;
    
    public PremiumStateListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object result) {
        this.fragment.showPurchaseError(0);
    }
}
