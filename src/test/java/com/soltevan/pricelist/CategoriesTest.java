/*
 * Drives the categories screen as a premium user, adding, renaming and deleting categories through
 * the edit dialog and the row buttons, refusing a nameless category and opening a category's
 * products, and without premium, checking the locked screen and its subscribe button. Categories
 * go through the real dialog while products are inserted directly with Screens.insert. Row buttons
 * are reached by building a row view from the adapter and casting its tag to the view holder.
 */
package com.soltevan.pricelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.soltevan.pricelist.activities.HomeActivity;
import com.soltevan.pricelist.fragments.CategoriesFragment;
import com.soltevan.pricelist.fragments.ViewProductsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.category.CategoryEditFragment;
import app.list.adapters.CategoryListAdapter;
import app.model.Category;
import app.model.Product;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    private HomeActivity home;
    private CategoriesFragment categories;

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    private void openAsPremium() throws Exception {
        // Premium is granted before the app starts, so the screen opens unlocked.
        Screens.premium();
        home = Screens.startApp();
        categories = Screens.open(home, R.id.nav_categories);
    }

    /** Fills and saves the dialog that the add or edit action opened. */
    private void saveDialog(String name, String description) {
        Screens.waitFor(() -> true);
        // The dialog is found under an empty tag in the parent fragment manager.
        CategoryEditFragment dialog = (CategoryEditFragment) categories.getParentFragmentManager().findFragmentByTag("");
        dialog.nameInput.setText(name);
        dialog.descriptionInput.setText(description);
        dialog.saveButton.performClick();
        // Waiting until the dialog is removed keeps the next lookup by the same empty tag from
        // finding this one.
        Screens.waitFor(() -> !dialog.isAdded());
    }

    private List<String> shown() {
        Screens.waitFor(() -> true);
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing list rather than views, so the order is the adapter's.
        for (Category category : categories.categoriesAdapter.categories) names.add(category.name);
        return names;
    }

    private View row(int position) {
        return categories.categoriesAdapter.getView(position, null, new FrameLayout(home));
    }

    @Test
    public void addTwoEditOneDeleteOne() throws Exception {
        openAsPremium();
        assertEquals(View.VISIBLE, categories.emptyBox.getVisibility());
        categories.addCategoryButton.performClick();
        saveDialog("Drinks", "Hot and cold");
        // The second add uses the toolbar action, so both ways to add are covered.
        shadowOf(home).clickMenuItem(R.id.iActionAdd);
        saveDialog("Bakery", "Fresh");
        Screens.waitFor(() -> shown().size() == 2);
        assertEquals(List.of("Drinks", "Bakery"), shown());

        ((CategoryListAdapter.CategoryViewHolder) row(1).getTag()).editButton.performClick();
        Screens.waitFor(() -> true);
        CategoryEditFragment edit = (CategoryEditFragment) categories.getParentFragmentManager().findFragmentByTag("");
        assertEquals("Edit Category", edit.titleView.getText().toString());
        assertEquals("Bakery", edit.nameInput.getText());
        saveDialog("Breads", "Fresh");
        Screens.waitFor(() -> shown().contains("Breads"));

        ((CategoryListAdapter.CategoryViewHolder) row(0).getTag()).deleteButton.performClick();
        cn.pedant.SweetAlert.SweetAlertDialog confirm = (cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("\nDelete Category", confirm.getTitleText());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Row 0 is Drinks, so deleting it leaves only the renamed Breads.
        Screens.waitFor(() -> shown().equals(List.of("Breads")));
        assertEquals("Drinks deleted successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        openAsPremium();
        categories.addCategoryButton.performClick();
        Screens.waitFor(() -> true);
        CategoryEditFragment dialog = (CategoryEditFragment) categories.getParentFragmentManager().findFragmentByTag("");
        dialog.descriptionInput.setText("No name");
        dialog.saveButton.performClick();
        Screens.waitFor(() -> true);
        assertEquals("\nIncomplete Data", ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // The refused save adds nothing, so the empty box still shows.
        assertEquals(View.VISIBLE, categories.emptyBox.getVisibility());
    }

    @Test
    public void withoutPremiumTheScreenOffersTheSubscription() {
        home = Screens.startApp();
        categories = Screens.open(home, R.id.nav_categories);
        assertEquals(View.VISIBLE, categories.premiumBox.getVisibility());
        // Without premium the add action only shows the locked toast.
        shadowOf(home).clickMenuItem(R.id.iActionAdd);
        assertEquals("Premium Feature Locked!", ShadowToast.getTextOfLatestToast());
        categories.subscribeButton.performClick();
        Screens.waitFor(() -> true);
        // Subscribe switches the home screen to its Premium page.
        assertEquals("Premium", home.toolbar.getTitle().toString());
    }

    @Test
    public void aTappedCategoryOpensItsProducts() throws Exception {
        openAsPremium();
        categories.addCategoryButton.performClick();
        saveDialog("Drinks", "Hot and cold");
        Screens.waitFor(() -> shown().size() == 1);
        int drinks = categories.categoriesAdapter.categories.get(0).id;
        Product tea = Screens.product("Tea", "10");
        tea.categoryId = drinks;
        // Only Tea is in Drinks, so the filtered list should hold one product.
        Screens.insert(tea, Screens.product("Bread", "3"));

        // The category id is passed as the clicked row's id.
        categories.categoriesList.performItemClick(row(0), 0, drinks);
        Screens.waitFor(() -> true);
        ViewProductsFragment list = Screens.current(home);
        Screens.waitFor(() -> list.productTableAdapter.getCellItems().size() == 1);
        assertEquals("Drinks", list.categorySpinner.getSelectedItem().toString());
        // The loaded items carry their category's description.
        assertEquals("Hot and cold", list.productViewModel.products.getValue().get(0).categoryDescription);
        // Only Price A to C appear among the prices, as in the print test's header.
        assertEquals(List.of("Name", "Category", "Price A", "Price B", "Price C"), list.productTableAdapter.getColumnHeaderItems());
    }
}
