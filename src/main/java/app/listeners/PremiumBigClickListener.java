/*
 * Click handler that starts a purchase on the premium fragment for the larger premium product id,
 * whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.soltevan.pricelist.fragments.PremiumFragment;

public final class PremiumBigClickListener implements View.OnClickListener {
    
    public final PremiumFragment fragment;
    
    public PremiumBigClickListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        this.fragment.startPurchase("price_list_lite_premium_big");
    }
}
