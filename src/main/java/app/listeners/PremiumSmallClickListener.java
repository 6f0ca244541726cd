/*
 * Click handler that starts a purchase on the premium fragment for the premium_small product id,
 * whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.soltevan.pricelist.fragments.PremiumFragment;

public final class PremiumSmallClickListener implements View.OnClickListener {
    
    public final PremiumFragment fragment;
    
    public PremiumSmallClickListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        this.fragment.startPurchase("premium_small");
    }
}
