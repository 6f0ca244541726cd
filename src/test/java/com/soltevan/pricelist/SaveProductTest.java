/*
 * Covers the save form, which is the screen HomeActivity shows right after start. The tests add
 * products, pick a photo, edit through update_mode arguments, keep typed fields across navigation
 * and refuse a product without a name. save() fills the name and first price and clicks the
 * toolbar's save action. The results are then checked through toasts, dialogs and rows read back
 * with Screens.products.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.fragments.SaveProductFragment;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.model.Product;

@RunWith(RobolectricTestRunner.class)
public class SaveProductTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        Screens.newProcess();
        home = Screens.startApp();
    }

    /**
     * Fills only the two fields the tests need; the looper round at the end lets the save's toast
     * or dialog appear before the caller checks it.
     */
    private void save(SaveProductFragment form, String name, String priceA) {
        form.productNameField.setText(name);
        form.priceAField.setText(priceA);
        shadowOf(home).clickMenuItem(R.id.iActionSave);
        Screens.waitFor(() -> true);
    }

    @Test
    public void addedProductsComeBackInTheTableOneWithItsPhoto() throws Exception {
        SaveProductFragment form = Screens.current(home);
        // Each field's input spans the form, not just its label.
        assertEquals(form.productNameField.getWidth(), form.productNameField.inputView.getWidth());
        // The date is picked in its dialog, not typed.
        assertFalse(form.dateField.inputView.isFocusable());
        save(form, "Tea", "10");
        assertEquals("Product added successfully!", ShadowToast.getTextOfLatestToast());
        // A successful add empties the form for the next product.
        assertEquals("", form.productNameField.getText());

        // An 8×8 PNG in the cache directory serves as the gallery's answer; it has to be a real
        // image, since the test waits for form.photo to be set from it.
        File picked = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.photoView.performClick();
        // The photo view opens a chooser dialog, and its gallery row starts an ACTION_GET_CONTENT
        // request for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.lytGalleryPick).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick result is delivered by hand under the same intent, with a file Uri pointing at
        // the PNG.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Screens.waitFor(() -> form.photo != null);
        save(form, "Coffee", "12.5");

        // The second save completes later, so the rows are polled until both are stored; a read
        // that throws counts as not yet.
        Screens.waitFor(() -> { try { return Screens.products().size() == 2; } catch (Exception e) { return false; } });
        ViewProductsFragment list = Screens.open(home, R.id.nav_view_items);
        Screens.waitFor(() -> list.productTableAdapter.getCellItems().size() == 2);
        List<List<Object>> cells = list.productTableAdapter.getCellItems();
        assertEquals("Tea", ((app.list.adapters.ProductSectionAdapter.LabelPair) cells.get(0).get(0)).name);
        // Row 1, column 1 is Coffee's price A, kept as typed ("12.5").
        assertEquals("12.5", ((app.list.adapters.ProductSectionAdapter.LabelPair) cells.get(1).get(1)).name);
        Product coffee = Screens.products().get(1);
        // Coffee, saved after the pick, has a photoUri that names a file on disk, while Tea, saved
        // before it, keeps an empty photoUri.
        assertTrue(new File(coffee.photoUri).isFile());
        assertTrue(Screens.products().get(0).photoUri.isEmpty());
    }

    @Test
    public void editingAProductUpdatesItsRow() throws Exception {
        save(Screens.current(home), "Tea", "10");
        Screens.waitFor(() -> { try { return Screens.products().size() == 1; } catch (Exception e) { return false; } });
        Product tea = Screens.products().get(0);

        // update_mode and product_id make the save change this row rather than add one, which the
        // check for a single row below confirms.
        Bundle edit = new Bundle();
        edit.putBoolean("update_mode", true);
        edit.putInt("product_id", tea.id);
        edit.putString("product_name", tea.name);
        edit.putString("product_price_a", tea.priceA);
        home.navigateTo(R.id.nav_save_product, edit);
        Screens.waitFor(() -> true);
        SaveProductFragment form = Screens.current(home);
        assertEquals("Update Product", home.toolbar.getTitle().toString());
        assertEquals("Tea", form.productNameField.getText());

        save(form, "Green Tea", "11");
        // The update lands later, so the row is polled by its new name.
        Screens.waitFor(() -> { try { return Screens.products().get(0).name.equals("Green Tea"); } catch (Exception e) { return false; } });
        assertEquals(1, Screens.products().size());
        assertEquals("11", Screens.products().get(0).priceA);
    }

    @Test
    public void aFormLeftForTheListKeepsEachFieldOnReturn() {
        SaveProductFragment form = Screens.current(home);
        form.productNameField.setText("Tea");
        form.priceAField.setText("10");
        Screens.open(home, R.id.nav_view_items);
        // Back pops the list and returns to the form; the assertions expect the form object held
        // from before to still show what was typed.
        home.onBackPressed();
        Screens.waitFor(() -> true);
        assertEquals("Tea", form.productNameField.getText());
        assertEquals("10", form.priceAField.getText());
    }

    @Test
    public void aProductWithoutANameIsRefused() throws Exception {
        // An empty name stops the save with an Incomplete Data dialog and writes nothing, as the
        // empty iterator shows.
        save(Screens.current(home), "", "10");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("\nIncomplete Data", ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertFalse(Screens.products().iterator().hasNext());
    }
}
