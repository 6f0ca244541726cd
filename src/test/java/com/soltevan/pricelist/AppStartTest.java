/*
 * Checks the start path: a first launch ends on the home screen with price types seeded, a
 * cancelled device-credential prompt shows a failure dialog whose confirm button asks again, and
 * each drawer item puts its own title in the toolbar. setUp gives every test a new process state
 * through Screens.newProcess.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.PriceType;
import app.pricelist.common.ProductLoader;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    @Test
    public void firstStartSeedsPriceTypesAndOpensHome() {
        HomeActivity home = Screens.startApp();

        // The seeded count and the first entry pin both the size and the order of the price type
        // list.
        assertEquals(7, ProductLoader.instance.priceTypes.size());
        PriceType sku = ProductLoader.instance.priceTypes.get(0);
        assertEquals("sku", sku.name);
        assertTrue(home.authManager != null);
        assertEquals("Add Product", home.toolbar.getTitle().toString());
    }

    @Test
    public void cancelledScreenLockShowsFailureAndRetryAsksAgain() {
        // commit writes at once, so the setting is stored before MainActivity is created.
        App.preferences.edit().putBoolean("SHARED_PREF_KEY_AUTHENTICATE_SCREEN_LOCK", true).commit();
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        // Both lock checks report a secure device, so the credential prompt is requested.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent prompt = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, prompt.getAction());
        // The prompt is recorded, not shown; receiveResult returns a cancel as if the user backed
        // out.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        Screens.waitFor(() -> true);

        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        // Confirming the failure dialog is the retry, which must start the credential prompt
        // again.
        failure.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void drawerItemsOpenTheirScreensWithTheirTitles() {
        HomeActivity home = Screens.startApp();
        for (int i = 0; i < home.navigationView.getMenu().size(); i++) {
            MenuItem item = home.navigationView.getMenu().getItem(i);
            // Each item is triggered through the menu and checked before the next, so a screen
            // that keeps the previous title fails at its own item.
            home.navigationView.getMenu().performIdentifierAction(item.getItemId(), 0);
            Screens.waitFor(() -> true);
            assertEquals(item.getTitle().toString(), home.toolbar.getTitle().toString());
        }
    }
}
