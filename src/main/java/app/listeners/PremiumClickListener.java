package app.listeners;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.fragments.PremiumFragment;

import app.backup.BillingManager;

/**
 * Starts the premium purchase flow for the fragment's billing manager. Most failures go to the
 * manager's purchase listener instead of being thrown.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumFragment premiumFragment;

    public PremiumClickListener(PremiumFragment premiumFragment) {
        this.premiumFragment = premiumFragment;
    }

    @Override
    public final void onClick(View view) {
        PremiumFragment fragment = this.premiumFragment;
        BillingManager manager = fragment.billingClient;
        FirebaseAnalytics analytics = App.analytics;
        // The user is already premium, so there is nothing to buy and the click is ignored.
        if (manager.purchasePending) {
            return;
        }
        BillingFlowParams params = fragment.billingHelper;
        // Returns when checkConnected(true) reports no connection, and no result goes to the
        // purchase listener in that case.
        if (!manager.checkConnected(true)) {
            return;
        }
        // The flow is launched from the premium screen's own activity.
        Activity activity = fragment.getActivity();
        manager.billingClient.launchBillingFlow(activity, params);
    }
}
