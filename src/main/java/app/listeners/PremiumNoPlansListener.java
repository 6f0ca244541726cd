/*
 * Callback that ignores its result and has the premium fragment show an error stating that no
 * active billing plans are available.
 */
package app.listeners;

import app.pricelist.common.Callback;

import com.soltevan.pricelist.fragments.PremiumFragment;

public final class PremiumNoPlansListener implements Callback {
    
    public final PremiumFragment fragment;
    
    public PremiumNoPlansListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object result) {
        this.fragment.showError("No active billing plans available!");
    }
}
