/*
 * Builds the Premium plans screen. It gets a BillingManager instance with this fragment as its
 * callback, then either shows an error if the billing connection check fails or starts a plan
 * query for "premium_small". Query outcomes go to PremiumSkuListener and PremiumNoPlansListener.
 * The subscribe, monthly and yearly buttons get listeners that hold this fragment, which lets them
 * reach the view fields kept here. UiHelper.showOnly switches among the progress bar, error text
 * and plan box.
 */
package com.soltevan.pricelist.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingFlowParams;
import app.pricelist.common.UiHelper;
import app.listeners.PremiumClickListener;
import app.listeners.PremiumSmallClickListener;
import app.listeners.PremiumBigClickListener;
import app.listeners.PremiumSkuListener;
import app.listeners.PremiumNoPlansListener;
import app.backup.BillingManager;

/**
 * Shows the Premium plans and handles their purchase.
 * It uses Google Play in-app billing infrastructure.
 */
public class PremiumFragment extends Fragment
        implements BillingManager.BillingCallback {

    public View rootView;
    public Activity activity;
    public BillingManager billingClient;
    public BillingFlowParams billingHelper;
    public ProgressBar progressBar;
    public LinearLayout planBoxData;
    public TextView errorText, planNameText, planDescriptionText, planCostText, subscribeButton;
    public TextView monthlyPlanButton, yearlyPlanButton;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                com.soltevan.pricelist.R.layout.fragment_premium,
                container,
                false
        );
        activity = getActivity();
        billingClient = BillingManager.initInstance(activity, this, null);
        progressBar = rootView.findViewById(com.soltevan.pricelist.R.id.pbPlan);
        planBoxData = rootView.findViewById(com.soltevan.pricelist.R.id.llPlanBoxData);
        errorText = rootView.findViewById(com.soltevan.pricelist.R.id.tvErr);
        planNameText = rootView.findViewById(com.soltevan.pricelist.R.id.tvPlanName);
        planDescriptionText = rootView.findViewById(com.soltevan.pricelist.R.id.tvPlanDescription);
        planCostText = rootView.findViewById(com.soltevan.pricelist.R.id.tvPlanCost);
        subscribeButton = rootView.findViewById(com.soltevan.pricelist.R.id.tvBtnSubscribe);
        monthlyPlanButton = rootView.findViewById(com.soltevan.pricelist.R.id.btnPlanMonthly);
        yearlyPlanButton = rootView.findViewById(com.soltevan.pricelist.R.id.btnPlanYearly);
        // The three views are passed in the same order as in showError; only the leading index
        // differs, 0 here and 1 there.
        UiHelper.showOnly(0, progressBar, errorText, planBoxData);

        // If the check fails, no query starts, but the buttons below still get their listeners.
        if (!billingClient.checkConnected(false)) {
            showError("Not connected to GooglePlay Billing. Try again in some time!");
        } else {
            startPurchase("premium_small");
        }

        subscribeButton.setOnClickListener(new PremiumClickListener(this));
        monthlyPlanButton.setOnClickListener(new PremiumSmallClickListener(this));
        yearlyPlanButton.setOnClickListener(new PremiumBigClickListener(this));

        return rootView;
    }

    /**
     * Despite its name, this only creates a SkuQuery for productId; the two listeners
     * receive its outcome. The query object is not kept by this fragment.
     */
    public final void startPurchase(final String productId) {
        billingClient.new SkuQuery(productId,
                new PremiumSkuListener(this),
                new PremiumNoPlansListener(this));
    }

    /**
     * Codes 1 and 7 match Play Billing's BillingResponseCode values USER_CANCELED and
     * ITEM_ALREADY_OWNED; any other code, such as 6, keeps the generic text. Inside this method
     * the local errorText hides the TextView field of the same name.
     */
    public void showPurchaseError(final int responseCode) {
        String errorText = "Some error occurred!";
        switch (responseCode) {
            case 1:
                errorText = "You canceled the purchase!";
                break;

            case 7:
                errorText = "You are already subscribed to this plan!";
                break;

            default:
                break;
        }
        UiHelper.showMessage(
                activity,
                UiHelper.MessageType.ERROR,
                "Purchase Failed",
                errorText,
                "Okay"
        );
    }

    public final void showError(final String description) {
        // The text is set before the views are switched, so the error view has the new message
        // when it appears.
        errorText.setText(description);
        UiHelper.showOnly(1, progressBar, errorText, planBoxData);
    }
}
