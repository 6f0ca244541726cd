/*
 * Checks ProductActivity, the detail screen that opens when a product's name is tapped in the
 * list. setUp stores one product with prices A and B, taps its row, catches the intent that
 * HomeActivity started for a result, and builds the activity from that same intent, so the screen
 * sees the extras the list put there. The kept intent is reused later to hand the edit result back
 * to HomeActivity, which then opens the save form in update mode.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.activities.ProductActivity;
import com.soltevan.pricelist.fragments.SaveProductFragment;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.Product;

@RunWith(RobolectricTestRunner.class)
public class ProductScreenTest {
    private HomeActivity home;
    private Intent opened;
    private ProductActivity screen;

    /** Opens the only product from the list, as a tap on its name does. */
    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
        home = Screens.startApp();
        Product tea = Screens.product("Tea", "10");
        // A second price makes card B appear, so its toggle can be tested; the product helper
        // leaves the other prices empty.
        tea.priceB = "2.5";
        Screens.insert(tea);
        ViewProductsFragment list = Screens.open(home, R.id.nav_view_items);
        Screens.waitFor(() -> list.productTableAdapter.getCellItems().size() == 1);
        // With one product, its row is TableRow 1 of the cell layout, and child 1 in that row is
        // the tap target.
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) list.tableView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        ((TableRow) table.getChildAt(1)).getChildAt(1).performClick();
        opened = shadowOf(home).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(ProductActivity.class, opened).setup().get();
        // The product arrives after setup, so every view check waits until it is set.
        Screens.waitFor(() -> screen.product != null);
    }

    @Test
    public void showsTheProductWithThePriceLabelsAndAToggleHidesItsCard() {
        assertEquals("#" + screen.product.id, screen.productIdText.getText().toString());
        assertEquals("Tea", screen.nameText.getText().toString());
        assertEquals("Price B", screen.labelB.getText().toString());
        // The stored "2.5" is shown with two decimals, behind the ₹ symbol that Screens.newProcess
        // fixes.
        assertEquals("₹2.50", screen.priceB.getText().toString());
        assertEquals(View.GONE, screen.cardD.getVisibility());
        assertEquals(View.GONE, screen.skuText.getVisibility());

        // Unchecking the toggle both hides card B and removes it from pricesGrid; checking it
        // again puts the card back at index 1.
        screen.toggleB.setChecked(false);
        assertEquals(View.GONE, screen.cardB.getVisibility());
        assertEquals(-1, screen.pricesGrid.indexOfChild(screen.cardB));
        screen.toggleB.setChecked(true);
        assertEquals(1, screen.pricesGrid.indexOfChild(screen.cardB));

        // The labels button hides the price labels, as labelA going GONE shows.
        screen.labelsButton.performClick();
        assertEquals(View.GONE, screen.labelA.getVisibility());
    }

    @Test
    public void editReturnsTheFieldsAndTheListOpensThemInTheForm() {
        // Edit doesn't open the form itself: it finishes with RESULT_OK and puts the product's
        // fields in the result, and the caller has to act on them.
        screen.editButton.performClick();
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("Tea", result.getStringExtra("product_name"));

        // The result is fed into HomeActivity by hand, under the intent that started the screen,
        // so it matches the pending request.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, result);
        Screens.waitFor(() -> true);
        SaveProductFragment form = Screens.current(home);
        assertTrue(form.updateMode);
        // The form shows the result's extras, with price B as stored ("2.5") rather than
        // formatted.
        assertEquals("Tea", form.productNameField.getText());
        assertEquals("2.5", form.priceBField.getText());
    }

    @Test
    public void deleteAsksThenRemovesTheRow() throws Exception {
        screen.deleteButton.performClick();
        cn.pedant.SweetAlert.SweetAlertDialog confirm = (cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("\nDelete Product", confirm.getTitleText());
        // The confirm button is clicked on the dialog's own view; the delete then completes later,
        // so the database is polled, and a read that throws counts as not yet.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Screens.waitFor(() -> { try { return Screens.products().isEmpty(); } catch (Exception e) { return false; } });
        assertEquals("Product deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
