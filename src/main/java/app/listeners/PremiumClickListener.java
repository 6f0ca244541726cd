package app.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;
import com.soltevan.pricelist.fragments.PremiumFragment;

import app.backup.BillingManager;

import e.a.a.a.b0;
import e.a.a.a.c0;
import e.a.a.a.h_2;
import e.a.a.a.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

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
        if (manager.premium) {
            return;
        }
        BillingFlowParams params = fragment.billingHelper;
        // Returns when checkConnection(true) reports no connection, and no result goes to the
        // purchase listener in that case.
        if (!manager.checkConnection(true)) {
            return;
        }
        BillingClient billingClient = manager.billingClient;
        // The manager's context must be an Activity because the proxy activity is started from it.
        // Any other context throws ClassCastException here.
        Activity activity = (Activity) manager.context;
        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult result;
        if (!client.a()) {
            result = p_2.l;
        } else {
            ArrayList skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(params.g);
            // The first SKU alone decides the item type and the package name. An empty SKU list
            // throws IndexOutOfBoundsException here.
            SkuDetails details = (SkuDetails) skuDetailsList.get(0);
            String skuType = details.b();
            String oldSku = params.c;
            // The capability checks run in this order, so only the first unsupported feature is
            // reported.
            if (skuType.equals("subs") && !client.i) {
                e.d.a.b.h.k.a.b("BillingClient", "Current client doesn't support subscriptions.");
                result = p_2.n;
            } else if (oldSku != null && !client.j) {
                e.d.a.b.h.k.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                result = p_2.o;
            } else if ((params.h || params.b != null || params.e != null || params.f != 0 || params.a)
                    && !client.l) {
                e.d.a.b.h.k.a.b("BillingClient",
                        "Current client doesn't support extra params for buy intent.");
                result = p_2.g;
            } else if (skuDetailsList.size() > 1 && !client.o) {
                e.d.a.b.h.k.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                result = p_2.p;
            } else {
                // This string is built only for the log lines. Two entries A and B give "A, B".
                String skuList = "";
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    skuList = skuList + skuDetailsList.get(i);
                    if (i < skuDetailsList.size() - 1) {
                        skuList = skuList + ", ";
                    }
                }
                e.d.a.b.h.k.a.a("BillingClient",
                        "Constructing buy intent for " + skuList + ", item type: " + skuType);
                Callable callable;
                // On the extra-params path every option goes into a Bundle, and only non-empty
                // values are written, so unset options are absent keys rather than blanks.
                if (client.l) {
                    boolean pendingPurchasesSupported = client.m;
                    boolean pendingPurchasesEnabled = client.q;
                    String libraryVersion = client.b;
                    Bundle bundle = new Bundle();
                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                    int prorationMode = params.f;
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode);
                    }
                    if (!TextUtils.isEmpty(params.b)) {
                        bundle.putString("accountId", params.b);
                    }
                    if (!TextUtils.isEmpty(params.e)) {
                        bundle.putString("obfuscatedProfileId", params.e);
                    }
                    if (params.h) {
                        bundle.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(params.c)) {
                        bundle.putStringArrayList("skusToReplace",
                                new ArrayList<>(Arrays.asList(new String[]{params.c})));
                    }
                    if (!TextUtils.isEmpty(params.d)) {
                        bundle.putString("oldSkuPurchaseToken", params.d);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsSessionData", null);
                    }
                    // Pending purchases are requested only when both flags are set.
                    if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                        bundle.putBoolean("enablePendingPurchases", true);
                    }
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    int size = skuDetailsList.size();
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    boolean hasOfferType = false;
                    for (int i = 0; i < size; i++) {
                        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(i);
                        // SKUs without a skuDetailsToken are left out, so this list can be shorter
                        // than the SKU list.
                        if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
                        }
                        String originalJson = skuDetails.a;
                        String offerIdToken = "";
                        // Malformed original JSON leaves the token empty instead of stopping the
                        // purchase.
                        try {
                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                        } catch (JSONException ex) {
                        }
                        String offerId = skuDetails.b.optString("offer_id");
                        int offerType = skuDetails.b.optInt("offer_type");
                        // Each offer list gets exactly one entry per SKU, empty or 0 when absent,
                        // so indexes match skuDetailsList. A list is sent only when at least one
                        // entry is set.
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (hasOfferIdToken) {
                        // Offer tokens need multi-item support. Without it the listener is told
                        // and the flow stops before any request is made.
                        if (!client.o) {
                            result = p_2.h;
                            ((BillingManager.PurchaseResultListener) client.d.b.a_4).a(result, null);
                            return;
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    boolean hasSkuPackageName;
                    if (!TextUtils.isEmpty(details.c())) {
                        bundle.putString("skuPackageName", details.c());
                        hasSkuPackageName = true;
                    } else {
                        hasSkuPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null);
                    }
                    // The first SKU is the main item, and only the remaining SKUs go into
                    // additionalSkus.
                    if (skuDetailsList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                        for (int i = 1; i < skuDetailsList.size(); i++) {
                            additionalSkus.add(((SkuDetails) skuDetailsList.get(i)).a());
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                    }
                    // The proxy package comes from the launching activity's intent. If that
                    // package is not installed, its version is sent as "package not found".
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        bundle.putString("proxyPackage", proxyPackage);
                        try {
                            bundle.putString("proxyPackageVersion",
                                    client.e_4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException ex) {
                            bundle.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Picks the request version: 15 only with client.p and a SKU package name,
                    // else 9 when client.m is set, else 7 when params.h is set, else 6.
                    int apiVersion = client.p && hasSkuPackageName ? 15 : client.m ? 9 : params.h ? 7 : 6;
                    callable = new b0(client, apiVersion, details, skuType, params, bundle);
                } else {
                    // Without extra params, c0 is used when an old SKU is being replaced, and h_2
                    // otherwise.
                    callable = oldSku != null ? new c0(client, params, details)
                            : new h_2(client, details, skuType);
                }
                // Request the buy intent and hand it to the billing proxy activity
                Future future = client.e(callable, 5000L, null);
                try {
                    // Waits up to 5000 ms. Timeout or cancellation is reported differently from
                    // any other exception.
                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = e.d.a.b.h.k.a.d(buyIntentBundle, "BillingClient");
                    e.d.a.b.h.k.a.e(buyIntentBundle, "BillingClient");
                    // A non-zero response code is passed to client.d and no activity is started.
                    if (responseCode != 0) {
                        e.d.a.b.h.k.a.b("BillingClient",
                                "Unable to buy item, Error response code: " + responseCode);
                        BillingResult failure = new BillingResult();
                        failure.a = responseCode;
                        client.d(failure);
                        return;
                    }
                    // The PendingIntent is handed to ProxyBillingActivity as the "BUY_INTENT"
                    // extra.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException ex) {
                    e.d.a.b.h.k.a.b("BillingClient",
                            "Time out while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                    result = p_2.m;
                    ((BillingManager.PurchaseResultListener) client.d.b.a_4).a(result, null);
                    return;
                } catch (Exception ex) {
                    e.d.a.b.h.k.a.b("BillingClient",
                            "Exception while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                    result = p_2.l;
                    ((BillingManager.PurchaseResultListener) client.d.b.a_4).a(result, null);
                    return;
                }
                // Once the flow is launched, the method returns without calling the purchase
                // listener.
                BillingResult ok = p_2.k;
                return;
            }
        }
        ((BillingManager.PurchaseResultListener) client.d.b.a_4).a(result, null);
    }
}
