/*
 * Routes a SKU details response to one of the query's two callbacks, judged only by the list and
 * not by the billing result's code.
 */
package app.backup;

import app.pricelist.common.Callback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class ResultDispatcher implements SkuDetailsResponseListener {
    public final BillingManager.SkuQuery listeners;

    public ResultDispatcher(BillingManager.SkuQuery listeners) {
        this.listeners = listeners;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Callback callback;
        List result = null;
        // Example: a null or empty list sends null to errorCallback, and a list of two details
        // goes to successCallback as it is.
        if (list == null || list.size() <= 0) {
            callback = this.listeners.errorCallback;
        } else {
            callback = this.listeners.successCallback;
            result = list;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
