package app.listeners;

import com.android.billingclient.api.SkuDetails;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.fragments.PremiumFragment;

import java.util.ArrayList;
import java.util.List;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;
import app.backup.BillingManager;

public final class PremiumSkuListener implements Callback {
    
    public final PremiumFragment fragment;
    
    public PremiumSkuListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Expects a non-empty List with SkuDetails as its first entry. Only that first entry is used,
     * wrapped in a one-item list.
     */
    @Override
    public final void onResult(Object result) {
        PremiumFragment fragment = this.fragment;
        
        SkuDetails sku = (SkuDetails) ((List) result).get(0);
        
        ArrayList<SkuDetails> list = new ArrayList<>();
        list.add(sku);
        
        // Validate the SKU list before building the billing flow params
        if (list.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        if (list.size() > 1) {
            SkuDetails first = list.get(0);
            String skuType = first.b();
            for (int i = 0; i < list.size(); i++) {
                if (!skuType.equals(list.get(i).b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String packageName = first.c();
            for (int i = 0; i < list.size(); i++) {
                if (!packageName.equals(list.get(i).c())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        
        e.a.a.a.e_2 billingBuilder = new e.a.a.a.e_2();
        billingBuilder.a = !list.get(0).c().isEmpty();
        billingBuilder.b = null;
        billingBuilder.e = null;
        billingBuilder.c = null;
        billingBuilder.d = null;
        billingBuilder.f = 0;
        billingBuilder.g = list;
        billingBuilder.h = false;
        // Stored on the fragment before any plan views are filled.
        fragment.billingHelper = billingBuilder;
        
        SkuDetails details = list.get(0);
        
        // Populate sku data
        fragment.planNameText.setText(details.b.optString("title"));
        fragment.planDescriptionText.setText(details.b.optString("description"));
        
        // Set recurring amount
        String billingPeriod = details.b.optString("subscriptionPeriod");
        
        String costInterval;
        
        // Only P1M and P1Y get a suffix. For example, price "1.99" with "P1M" shows "1.99/month",
        // and with "P3M" it shows just "1.99".
        if (billingPeriod.equals("P1M")) {
            costInterval = "month";
        } else if (billingPeriod.equals("P1Y")) {
            costInterval = "year";
        } else {
            costInterval = "";
        }
        
        String costText = new StringBuilder()
                .append(details.b.optString("price"))
                .append(!costInterval.equals("") ? "/" + costInterval : "")
                .toString();
        
        fragment.planCostText.setText(costText);
        
        // Update view according to purchase status
        BillingManager billingClient = fragment.billingClient;
        
        // The button state follows billingClient.subscribed as it stands when the SKU details
        // arrive.
        if (billingClient.subscribed) {
            fragment.subscribeButton.setBackgroundResource(R.drawable.bg_button_success);
            fragment.subscribeButton.setText("Subscribed");
        } else {
            fragment.subscribeButton.setBackgroundResource(R.drawable.bg_button_primary);
            fragment.subscribeButton.setText("Subscribe Now");
        }
        
        UiHelper.showOnly(2, fragment.progressBar, fragment.errorText, fragment.planBoxData);
    }
}
