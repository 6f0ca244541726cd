/*
 * Fills the premium screen from the returned SKU details: it stores billing flow params for the
 * first SKU, shows its title, description and price with a billing interval, sets the subscribe
 * button from the pending-purchase flag, then shows only the plan box.
 */
package app.listeners;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.PremiumFragment;

import java.util.List;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.backup.BillingManager;

public final class PremiumSkuListener implements Callback {
    
    public final PremiumFragment fragment;
    
    public PremiumSkuListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onResult(Object result) {
        PremiumFragment fragment = this.fragment;
        
        // Only the first SKU in the list is used, so the list must hold at least one entry.
        SkuDetails sku = (SkuDetails) ((List) result).get(0);
        
        fragment.billingHelper = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
        
        SkuDetails details = sku;
        
        // Populate sku data
        fragment.planNameText.setText(details.getTitle());
        fragment.planDescriptionText.setText(details.getDescription());
        
        // Set recurring amount
        String billingPeriod = details.getSubscriptionPeriod();
        
        String costInterval;
        
        // Subscription periods are ISO 8601 durations: P1M gives month, P1Y gives year, and any
        // other period leaves the interval empty.
        if (billingPeriod.equals("P1M")) {
            costInterval = "month";
        } else if (billingPeriod.equals("P1Y")) {
            costInterval = "year";
        } else {
            costInterval = "";
        }
        
        // For a price of 2.99 with P1M the text is 2.99/month; with an empty interval it is the
        // price alone.
        String costText = new StringBuilder()
                .append(details.getPrice())
                .append(!costInterval.equals("") ? "/" + costInterval : "")
                .toString();
        
        fragment.planCostText.setText(costText);
        
        // Update view according to purchase status
        BillingManager billingClient = fragment.billingClient;
        
        // The button state follows billingClient.purchasePending as it stands when the SKU details
        // arrive.
        if (billingClient.purchasePending) {
            fragment.subscribeButton.setBackgroundResource(R.drawable.bg_button_success);
            fragment.subscribeButton.setText("Subscribed");
        } else {
            fragment.subscribeButton.setBackgroundResource(R.drawable.bg_button_primary);
            fragment.subscribeButton.setText("Subscribe Now");
        }
        
        // Index 2 picks planBoxData, the third of the three views passed.
        UiHelper.showOnly(2, fragment.progressBar, fragment.errorText, fragment.planBoxData);
    }
}
