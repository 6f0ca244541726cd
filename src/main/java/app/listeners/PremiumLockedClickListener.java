/*
 * Click handler that only shows a premium-locked toast on the product fragment's activity; it
 * starts no purchase and changes no state, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.soltevan.pricelist.fragments.SaveProductFragment;

import app.pricelist.common.UiHelper;

public final class PremiumLockedClickListener implements View.OnClickListener {
    
    public final SaveProductFragment fragment;
    
    public PremiumLockedClickListener(SaveProductFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        UiHelper.showToast(
                this.fragment.activity,
                "Premium Feature Locked!"
        );
    }
}
