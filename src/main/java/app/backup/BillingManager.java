/*
 * Wraps a Play Billing client in one process-wide manager. initInstance creates it on the first
 * call, then on every call replaces its listener and callback, and runs that callback at once if
 * the manager is already connected. The constructor builds the client with the inner
 * PurchaseUpdateListener for purchase updates, and starts the connection with the package-level
 * listener of the same name, which is given this manager. Purchase updates reach handlePurchase
 * through the PremiumFragment stored as the listener. handlePurchase sets purchasePending and
 * picks one of two callbacks, and InterstitialAdManager reads purchasePending to decide whether to
 * skip ads.
 */
package app.backup;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.soltevan.pricelist.fragments.PremiumFragment;

import app.listeners.PremiumStateListener;
import app.listeners.PurchaseCompleteListener;
import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {

    /**
     * Assigned only by initInstance on its first call and never cleared, so the Context passed on
     * later calls is not used to build anything.
     */
    public static BillingManager instance;
    /**
     * This class only ever assigns false here; checkConnected and initInstance read it.
     */
    public boolean connected;
    public final Context context;
    public Callback callback;
    /**
     * Overwritten on every initInstance call, including with null from getInstance. Purchase
     * updates cast it to PremiumFragment, so it must hold one whenever an update arrives.
     */
    public BillingCallback listener;

    public BillingClient billingClient;
    /**
     * True after handlePurchase sees an already-acknowledged purchase, and false after any state
     * other than PURCHASED.
     */
    public boolean purchasePending;
    public PurchasesUpdatedListener purchasesListener;

    public BillingManager(Context context) {
        connected = false;
        purchasePending = false;
        this.context = context;
        PurchaseUpdateListener updateListener = new PurchaseUpdateListener();
        purchasesListener = updateListener;
        // A null context is rejected before the builder runs.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // enablePendingPurchases lets the client report PENDING purchases, which handlePurchase
        // treats as not yet purchased.
        billingClient = BillingClient.newBuilder(context).setListener(updateListener).enablePendingPurchases().build();
        // The fully qualified name is needed because the inner PurchaseUpdateListener class
        // shadows the package-level class with the same simple name.
        app.backup.PurchaseUpdateListener stateListener = new app.backup.PurchaseUpdateListener(this);

        // Connect to the billing service
        billingClient.startConnection(stateListener);
    }

    /**
     * With showError false this is a silent check of the flag; with true, a toast is shown only
     * when the result is false.
     */
    public boolean checkConnected(boolean showError) {
        if (showError && !connected) {
            UiHelper.showToast(context, "Not connected to GooglePlay Billing. Try again in some time!");
        }
        return connected;
    }

    /**
     * There are three outcomes. A purchased but unacknowledged purchase sends an acknowledgement,
     * with completeCallback passed on to BackupPair, and leaves purchasePending unchanged. A
     * purchased and acknowledged purchase sets purchasePending to true and runs completeCallback.
     * Any other state sets it to false and runs stateCallback. Either callback may be null.
     */
    public void handlePurchase(Purchase purchase, Callback completeCallback, Callback stateCallback) {

        // purchaseState 4 is pending, anything else counts as purchased
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgeParams, new BackupPair(this, completeCallback));
            }
            else {
                purchasePending = true;
                if (completeCallback != null) {
                    completeCallback.onResult(null);
                }
            }
            // Returning here keeps a purchased result from falling through to the reset below.
            return;
        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            UiHelper.showMessage(context, UiHelper.MessageType.WARNING, "Payment Pending",
                    "Your payment is in pending state. You purchase will be active once the payment is complete!", "Okay");
        }
        // Reached for PENDING and for every other state that is not PURCHASED, after the warning
        // dialog in the PENDING case.
        purchasePending = false;
        if (stateCallback != null) {
            stateCallback.onResult(null);
        }
    }

    /**
     * Passing nulls clears any listener and callback left on the shared instance by an earlier
     * initInstance call.
     */
    public static BillingManager getInstance(Context context) {
        return initInstance(context, null, null);
    }

    public static BillingManager getInstance(Context context, Callback callback) {
        return initInstance(context, null, null);
    }

    public static BillingManager initInstance(Context context, BillingCallback listener, Callback callback) {
        if (instance == null) {

            instance = new BillingManager(context);
        }
        instance.listener = listener;
        instance.callback = callback;
        // When the manager is not yet connected, the callback is only stored in the field and is
        // not run here.
        if (instance.connected && callback != null) {
            callback.onResult(null);
        }
        return instance;
    }

    public class PurchaseUpdateListener implements PurchasesUpdatedListener {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

            // A response code of 0 is the billing client's OK code. Only the first purchase in the
            // list is handled; a non-OK code or an empty or null list goes to showPurchaseError
            // with the code.
            if (billingResult.getResponseCode() == 0 && list != null && list.size() > 0) {
                PremiumFragment fragment = (PremiumFragment) listener;
                // handlePurchase is called on the fragment's billingClient field, not on this
                // manager.
                fragment.billingClient.handlePurchase(list.get(0), new PurchaseCompleteListener(fragment),
                        new PremiumStateListener(fragment));
                return;
            }
            ((PremiumFragment) listener).showPurchaseError(billingResult.getResponseCode());
        }
    }

    /**
     * All the work happens in the constructor. When connected, it queries subscription details for
     * this one sku and hands the result to a ResultDispatcher that holds this query and its two
     * callbacks. When not connected, only the toast appears and neither callback ever runs.
     */
    public class SkuQuery {

        public final String sku;
        public final Callback successCallback;
        public final Callback errorCallback;

        public SkuQuery(String sku, Callback successCallback, Callback errorCallback) {
            this.sku = sku;
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;

            if (BillingManager.this.checkConnected(true)) {
                List<String> skuList = new ArrayList<>();
                skuList.add(sku);
                ArrayList<String> skus = new ArrayList<>(skuList);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus)
                        .setType(BillingClient.SkuType.SUBS).build();
                billingClient.querySkuDetailsAsync(params, new ResultDispatcher(this));
            }
        }
    }

    /**
     * The interface has no methods; values held in listener are cast to PremiumFragment when they
     * are used.
     */
    public interface BillingCallback {}

}
