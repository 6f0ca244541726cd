/*
 * Application subclass that runs once at process start, before any screen. On startup it
 * initialises the Audience Network ads SDK, gets the Firebase Analytics instance, opens a private
 * SharedPreferences file and loads the saved currency symbol into UiHelper. The analytics and
 * preferences handles are static so any other code can reach them.
 */
package com.soltevan.pricelist;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.pricelist.common.UiHelper;

public class App extends Application
{
    public static FirebaseAnalytics analytics;
    public static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        initAds();
        initAnalytics();
        preferences = getSharedPreferences("NotiBuUserPreferences", MODE_PRIVATE);
        loadCurrencySetting();
    }

    public static void showErrorDialog(Context context) {
        UiHelper.showMessage(
                context,
                UiHelper.MessageType.ERROR,
                "Something Went Wrong!",
                "Try restarting the application. If this continues, you may need to uninstall & reinstall the application!",
                "Okay"
        );
    }

    public final void loadCurrencySetting() {
        // The current UiHelper.currencySymbol is passed as the fallback, so when nothing is saved
        // under this key the symbol stays as it was.
        String defaultCurrency = UiHelper.getString(
                "SHARED_PREF_KEY_DEFAULT_CURRENCY",
                UiHelper.currencySymbol
        );
        UiHelper.currencySymbol = defaultCurrency;
    }

    public final void initAds() {
        AudienceNetworkAds.initialize(this);
    }

    public final void initAnalytics() {
        App.analytics = FirebaseAnalytics.getInstance(this);
    }
}
