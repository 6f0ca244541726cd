/*
 * Checks the smaller drawer screens on a freshly started app. Settings edits a price label and the
 * currency, and the save form then shows both. The tests also cover the About page's version and
 * website link, the tailored page's web view and the transactions screen's store button. Each test
 * opens its screen with Screens.open and reads the started intents or the views.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.fragments.AboutFragment;
import com.soltevan.pricelist.fragments.SaveProductFragment;
import com.soltevan.pricelist.fragments.SettingsFragment;
import com.soltevan.pricelist.fragments.TailoredFragment;
import com.soltevan.pricelist.fragments.TransactionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.pricelist.common.ProductLoader;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        Screens.newProcess();
        home = Screens.startApp();
    }

    @Test
    public void settingsChangeALabelAndTheCurrencyThatTheFormShows() {
        SettingsFragment settings = Screens.open(home, R.id.nav_settings);
        // Its view made again, as on a return to it, shows the rows and saves them.
        settings.getParentFragmentManager().beginTransaction().detach(settings).commitNow();
        settings.getParentFragmentManager().beginTransaction().attach(settings).commitNow();
        // After the view is rebuilt, the price A row still shows its default label.
        assertEquals("Price A", ((TextView) settings.rootView.findViewById(R.id.ptPriceA).findViewById(R.id.label)).getText().toString());
        ((EditText) settings.fieldRows.get(1).findViewById(R.id.label)).setText("Retail");
        // fieldRows row 1 was renamed to Retail, and the form later shows that name on
        // priceAField, so that row feeds price A's label.
        settings.currencyInput.setText("$");
        shadowOf(home).clickMenuItem(R.id.iActionSave);
        // The save completes later, so the loader's entry 1 is polled until it carries the new
        // label; one more round then lets the dialog appear.
        Screens.waitFor(() -> "Retail".equals(ProductLoader.instance.priceTypes.get(1).label));
        Screens.waitFor(() -> true);
        assertEquals("\nSettings Updated", ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());

        SaveProductFragment form = Screens.open(home, R.id.nav_save_product);
        // The label is the price type's label followed by the currency in brackets: "Retail" and
        // "$" give "Retail ($)".
        assertEquals("Retail ($)", form.priceAField.getLabel());
        assertEquals("$", App.preferences.getString("SHARED_PREF_KEY_DEFAULT_CURRENCY", null));
    }

    @Test
    public void aboutLinksOpenTheirAddresses() {
        AboutFragment about = Screens.open(home, R.id.nav_about);
        assertEquals("v4.0", ((TextView) about.rootView.findViewById(R.id.tvVersionName)).getText().toString());
        about.websiteButton.performClick();
        // getNextStartedActivity returns the VIEW intent without launching anything, so no browser
        // is needed.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://developer.example", view.getDataString());
    }

    @Test
    public void tailoredLoadsItsAddress() {
        TailoredFragment tailored = Screens.open(home, R.id.nav_tailored);
        // The WebView's shadow records the last URL it was asked to load.
        assertEquals("https://catalog.example/build", shadowOf(tailored.webView).getLastLoadedUrl());
    }

    @Test
    public void installOpensTheStore() {
        TransactionsFragment transactions = Screens.open(home, R.id.nav_transactions);
        transactions.installButton.performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", view.getDataString());
    }
}
