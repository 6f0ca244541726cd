package app.backup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.soltevan.pricelist.fragments.PremiumFragment;

import app.listeners.PremiumStateListener;
import app.listeners.PurchaseCompleteListener;
import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

import e.a.a.a.x;
import e.a.a.a.y;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillingManager {

    public static BillingManager instance;
    public boolean connected;
    public final Context context;
    public Callback callback;
    public BillingCallback listener;

    public e.a.a.a.b_2 billingClient;
    public boolean purchasePending;
    public e.a.a.a.g_2 purchasesListener;

    public BillingManager(Context context) {
        connected = false;
        purchasePending = false;
        this.context = context;
        PurchaseUpdateListener updateListener = new PurchaseUpdateListener();
        purchasesListener = updateListener;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        e.a.a.a.c_2 client = new e.a.a.a.c_2(null, context, updateListener);
        billingClient = client;
        BillingStateListener stateListener = new BillingStateListener(this);

        // Connect to the billing service; connection state 1 = connecting, 3 = closed
        e.a.a.a.f_2 result;
        if (client.a()) {
            e.d.a.b.h.k.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = e.a.a.a.p_2.k;
        } else {
            int connectionState = client.a_4;
            if (connectionState == 1) {
                e.d.a.b.h.k.a.b("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                result = e.a.a.a.p_2.d;
            } else if (connectionState == 3) {
                e.d.a.b.h.k.a.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = e.a.a.a.p_2.l;
            } else {
                client.a_4 = 1;
                e.a.a.a.t broadcastManager = client.d;
                e.a.a.a.s receiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiver.b) {
                    receiverContext.registerReceiver(receiver.c.b, filter);
                    receiver.b = true;
                }
                e.d.a.b.h.k.a.a("BillingClient", "Starting in-app billing setup.");
                client.h = new e.a.a.a.o_2(client, stateListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        String error;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            if (client.f.bindService(bindIntent, client.h, 1)) {
                                e.d.a.b.h.k.a.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            error = "Connection to Billing service is blocked.";
                        } else {
                            error = "The device doesn't have valid Play Store.";
                        }
                        e.d.a.b.h.k.a.b("BillingClient", error);
                    }
                }
                client.a_4 = 0;
                e.d.a.b.h.k.a.a("BillingClient", "Billing service unavailable on device.");
                result = e.a.a.a.p_2.c;
            }
        }
        stateListener.a(result);
    }

    public boolean checkConnected(boolean showError) {
        if (showError && !connected) {
            UiHelper.showToast(context, "Not connected to GooglePlay Billing. Try again in some time!");
        }
        return connected;
    }

    public void handlePurchase(Purchase purchase, Callback completeCallback, Callback stateCallback) {

        // purchaseState 4 is pending, anything else counts as purchased
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {

            if (!purchase.c.optBoolean("acknowledged", true)) {

                JSONObject purchaseJson = purchase.c;
                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                e.a.a.a.a acknowledgeParams = new e.a.a.a.a();
                acknowledgeParams.a = purchaseToken;
                AcknowledgeListener acknowledgeListener = new AcknowledgeListener(this, completeCallback);
                e.a.a.a.c_2 client = (e.a.a.a.c_2) billingClient;
                e.a.a.a.f_2 billingResult;
                if (!client.a()) {
                    billingResult = e.a.a.a.p_2.l;
                } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                    e.d.a.b.h.k.a.b("BillingClient", "Please provide a valid purchase token.");
                    billingResult = e.a.a.a.p_2.i;
                } else if (!client.m) {
                    billingResult = e.a.a.a.p_2.b;
                } else {
                    if (client.e(new x(client, acknowledgeParams, acknowledgeListener), 30000L,
                            new y(acknowledgeListener)) != null) {
                        return;
                    }
                    billingResult = client.b();
                }
                purchasePending = true;
                if (completeCallback != null) {
                    completeCallback.onResult(billingResult);
                }
            }
            else {
                purchasePending = true;
                if (completeCallback != null) {
                    completeCallback.onResult(null);
                }
            }
            return;
        }
        if ((purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1) == 2) {
            UiHelper.showMessage(context, UiHelper.MessageType.WARNING, "Payment Pending",
                    "Your payment is in pending state. You purchase will be active once the payment is complete!", "Okay");
        }
        purchasePending = false;
        if (stateCallback != null) {
            stateCallback.onResult(null);
        }
    }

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
        if (instance.connected && callback != null) {
            callback.onResult(null);
        }
        return instance;
    }

    public class PurchaseUpdateListener implements e.a.a.a.g_2 {

        @Override
        public void a(e.a.a.a.f_2 billingResult, List<Purchase> list) {

            if (billingResult.a == 0 && list != null && list.size() > 0) {
                PremiumFragment fragment = (PremiumFragment) listener;
                fragment.billingManager.handlePurchase(list.get(0), new PurchaseCompleteListener(fragment),
                        new PremiumStateListener(fragment));
                return;
            }
            ((PremiumFragment) listener).onPurchaseFailed(billingResult.a);
        }
    }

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
                SkuDetailsListener detailsListener = new SkuDetailsListener(this);
                e.a.a.a.c_2 client = (e.a.a.a.c_2) billingClient;
                e.a.a.a.f_2 billingResult;
                if (!client.a()) {
                    billingResult = e.a.a.a.p_2.l;
                } else if (TextUtils.isEmpty("subs")) {
                    e.d.a.b.h.k.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    billingResult = e.a.a.a.p_2.f;
                } else {
                    ArrayList<e.a.a.a.r> products = new ArrayList<>();
                    for (String skuId : skus) {
                        if (TextUtils.isEmpty(skuId)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        products.add(new e.a.a.a.r(skuId));
                    }
                    if (client.e(new e.a.a.a.k_2(client, "subs", products, detailsListener), 30000L,
                            new e.a.a.a.u(detailsListener)) != null) {
                        return;
                    }
                    billingResult = client.b();
                }
                detailsListener.a(billingResult, null);
            }
        }
    }

    public interface BillingCallback {}

}
