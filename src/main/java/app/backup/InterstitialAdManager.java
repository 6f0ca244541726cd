/*
 * Puts an operation behind a Facebook interstitial ad. requestAd runs the callback at once when
 * BillingManager.purchasePending is true; otherwise it shows a dialog whose ResultForwarder takes
 * things onward. showAd shows a loaded ad, or shows progress and sets loadRequested so that
 * onAdLoaded shows the ad when it arrives. The callback runs after an ad that was displayed is
 * dismissed, or when a requested load fails while Wi-Fi or mobile data is connected. Every
 * dismissal and every such failure starts a fresh load, and the constructor preloads the first ad.
 */
package app.backup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltevan.pricelist.App;

import app.pricelist.common.Callback;
import app.pricelist.common.UiHelper;

public class InterstitialAdManager implements InterstitialAdListener {

    public final Context context;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public Callback callback;

    /**
     * This is true between onInterstitialDisplayed and dismissal, so that only a dismissal after a
     * real display runs the callback.
     */
    public boolean pendingShow = false;
    /**
     * showAd sets this when no ad is ready. It makes onAdLoaded show the ad and onError report to
     * the user, while background preloads leave it false and stay silent.
     */
    public boolean loadRequested = false;

    public InterstitialAdManager(Context context) {
        this.context = context;
        interstitialAd = new com.facebook.ads.InterstitialAd(context, "YOUR_PLACEMENT_ID");
        this.loadAd();
    }

    public void requestAd(Callback callback) {
        this.callback = callback;
        // getInstance passes null listener and callback, which overwrites whatever the shared
        // BillingManager held.
        BillingManager billingManager = BillingManager.getInstance(this.context);
        FirebaseAnalytics analytics = App.analytics;
        if (billingManager.purchasePending) {
            if (this.callback != null) {
                this.callback.onResult(null);
            }
        } else {
            UiHelper.showDialog(context, UiHelper.MessageType.WARNING, "Premium Operation",
                    "You need to watch an Ad to proceed with this operation! Get Premium and have an Ads free experience.", "Watch Ad",
                    new ResultForwarder(this, callback));
        }
    }

    public final void loadAd() {
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    /**
     * A null argument keeps the stored callback, which is how the showAd(null) call in onAdLoaded
     * still finishes the original operation.
     */
    public void showAd(Callback callback) {
        if (callback != null) {
            this.callback = callback;
        }
        FirebaseAnalytics analytics = App.analytics;
        if (this.interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            UiHelper.showProgress(context);
            loadRequested = true;
            this.loadAd();
        }
    }

    public final void notifyCallback() {
        if (this.callback != null) {
            this.callback.onResult(null);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        pendingShow = true;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (pendingShow) {
            this.notifyCallback();
        }
        pendingShow = false;
        this.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Errors from background preloads only reset the flag below.
        if (loadRequested) {

            UiHelper.dismissProgress();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean wifiEnabled = false;
            boolean mobileEnabled = false;
            // The operation goes ahead only if a network whose type name is WIFI or MOBILE reports
            // that it is connected.
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo info : allNetworkInfo) {
                if (info.getTypeName().equalsIgnoreCase("WIFI"))
                    if (info.isConnected())
                        wifiEnabled = true;
                if (info.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (info.isConnected())
                        mobileEnabled = true;
            }
            if (wifiEnabled || mobileEnabled) {

                // With a network present, the operation proceeds without the ad, and a new load is
                // started for next time.
                UiHelper.showToast(context, "Failed to load ad. Processing anyways :)");
                this.pendingShow = true;
                this.notifyCallback();
                this.pendingShow = false;
                this.loadAd();
            } else {
                UiHelper.showMessage(context, UiHelper.MessageType.WARNING,"Not Connected to Internet",
                        "Internet connection is required to load the ad. Please connect to internet & try again!", "Okay");
                // Returning here skips the reset below, so loadRequested stays true.
                return;
            }
        }
        this.loadRequested = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only a load that showAd requested shows the ad. By this point the ad is loaded, so
        // showAd(null) shows it with the callback already stored. The progress indicator is
        // dismissed in every case.
        if (loadRequested) {
            this.showAd(null);
        }
        this.loadRequested = false;
        UiHelper.dismissProgress();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
