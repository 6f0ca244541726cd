/*
 * Drives the premium screen and the startup purchase check against PlayStore, the in-memory store
 * that BillingClient reads. Each test adds its plans or purchases before Screens.startApp, so the
 * first billing query already finds them. Screens.newProcess in setUp empties the store and clears
 * BillingManager.instance, so no purchase and no pending flag carries over between tests. The
 * tests then read the premium fragment's views, the latest SweetAlertDialog,
 * BillingManager.instance.purchasePending and the ad container to tell a premium user from a free
 * one.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.fragments.AboutFragment;
import com.soltevan.pricelist.fragments.PremiumFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.backup.BillingManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    /**
     * One monthly subscription whose SKU and type match the app's query, so querySkuDetailsAsync
     * returns it; its "$1.99" price and "P1M" period show up below as "$1.99/month".
     */
    private static void addMonthlyPlan() throws Exception {
        PlayStore.addSkuDetails(new SkuDetails("{\"productId\":\"premium_small\",\"type\":\"subs\","
                + "\"title\":\"Premium\",\"description\":\"No ads, categories\",\"price\":\"$1.99\","
                + "\"subscriptionPeriod\":\"P1M\"}"));
    }

    @Test
    public void withNothingAddedTheAppIsNotPremiumAndNoPlanIsShown() {
        HomeActivity home = Screens.startApp();
        PremiumFragment premium = Screens.open(home, R.id.nav_premium);
        // The empty store still answers OK, with no SKUs. That answer is posted to the main
        // looper, so the test polls for the error text instead of checking it at once.
        Screens.waitFor(() -> premium.errorText.getVisibility() == View.VISIBLE);
        assertEquals("No active billing plans available!", premium.errorText.getText().toString());
        assertFalse(BillingManager.instance.purchasePending);
        assertEquals(View.VISIBLE, home.adContainer.getVisibility());
    }

    @Test
    public void anAddedPlanIsShownAndACancelledPurchaseFails() throws Exception {
        addMonthlyPlan();
        HomeActivity home = Screens.startApp();
        PremiumFragment premium = Screens.open(home, R.id.nav_premium);
        Screens.waitFor(() -> premium.planBoxData.getVisibility() == View.VISIBLE);
        assertEquals("Premium", premium.planNameText.getText().toString());
        assertEquals("$1.99/month", premium.planCostText.getText().toString());
        assertEquals("Subscribe Now", premium.subscribeButton.getText().toString());

        // BillingClient.launchBillingFlow always posts USER_CANCELED to the purchases listener, so
        // a click here can only lead to the failure dialog.
        premium.subscribeButton.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog failed = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("\nPurchase Failed", failed.getTitleText());
        assertEquals("You canceled the purchase!\n", failed.getContentText());
        assertFalse(BillingManager.instance.purchasePending);
    }

    @Test
    public void anUnacknowledgedPurchaseIsAcknowledgedAndMakesThePremiumUser() throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"premium_small\",\"purchaseState\":0,"
                + "\"acknowledged\":false,\"purchaseToken\":\"token-1\"}", "");
        PlayStore.addPurchase(purchase);
        HomeActivity home = Screens.startApp();
        // Waiting on purchasePending gives the posted acknowledge answer time to arrive;
        // acknowledgePurchase marks this very object, so isAcknowledged can be read off the test's
        // own reference.
        Screens.waitFor(() -> BillingManager.instance.purchasePending);
        assertTrue(purchase.isAcknowledged());

        // A second start stands for the next launch: the store now holds an acknowledged purchase,
        // which this launch shows as premium, with the ads gone and the About title marked.
        home = Screens.startApp();
        assertEquals(View.GONE, home.adContainer.getVisibility());
        AboutFragment about = Screens.open(home, R.id.nav_about);
        assertEquals("Price List (Premium)", about.appNameText.getText().toString());
    }

    @Test
    public void aPendingPaymentIsNotPremium() throws Exception {
        PlayStore.addPurchase(new Purchase("{\"productId\":\"premium_small\",\"purchaseState\":4,"
                + "\"acknowledged\":false,\"purchaseToken\":\"token-2\"}", ""));
        Screens.startApp();
        // No wait is needed here, because startApp's own waits have already run the purchase
        // query; purchasePending stays false, so this payment isn't counted as premium.
        SweetAlertDialog pending = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("\nPayment Pending", pending.getTitleText());
        assertFalse(BillingManager.instance.purchasePending);
    }
}
