/*
 * Callback for a finished purchase: it shows a success dialog on the premium fragment's activity,
 * then logs a subscribed_premium event; the result object is not read.
 */
package app.listeners;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

import com.soltevan.pricelist.fragments.PremiumFragment;

public final class PurchaseCompleteListener implements Callback {
    
    public final PremiumFragment fragment;
    
    public PurchaseCompleteListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object result) {
        // Notify purchase completion
        UiHelper.showMessage(
                this.fragment.activity,
                UiHelper.MessageType.SUCCESS,
                "Purchase Complete",
                "Congratulations on becoming a premium Price List Lite user. Enjoy the benefits!",
                "Great"
        );
        
        // Log subscription
        UiHelper.logEvent("subscribed_premium");
    }
}
